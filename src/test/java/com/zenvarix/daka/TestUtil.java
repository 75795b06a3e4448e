/*
 * Helpers the UI tests share: start brings up WebStandIn and a fully set-up MainActivity, and the
 * other methods find its views by id. Background replies reach the UI only when the main looper is
 * idled, so waitUntil and settle alternate short sleeps with idle calls. listOf builds on
 * waitUntil to wait for an exact row count on the pager's current page before row and text read
 * it.
 */
package com.zenvarix.daka;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zenvarix.daka.ui.activities.MainActivity;
import com.zenvarix.daka.ui.adapter.TabFragmentAdapter;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import web.WebStandIn;

/**
 * Starts the app as its launcher does, with the web stand-in answering, and reads its screen.
 */
public final class TestUtil {
    private TestUtil() {
    }

    public static MainActivity start() throws Exception {
        WebStandIn.start();
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when it is returned; WebStandIn.start does nothing if the server already runs.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for 10 s at the most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 s. The condition is tested first, so one that
        // already holds returns without idling; one that never holds makes the final assert fail
        // the test.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper for a second, for replies that must change nothing. */
    public static void settle() throws InterruptedException {
        // Always runs all 40 rounds, because a check that nothing arrives has no condition that
        // could end the wait early.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A choice in the bottom navigation, as a tap makes it. */
    public static void select(Activity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.BottomNavigation)).setSelectedItemId(item);
    }

    /** The fragment of that class that the activity holds. */
    public static Fragment fragment(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches only the exact class, so a subclass of type does not count; null comes back
            // when none is held, and callers dereference it at once.
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        return null;
    }

    /** The search view's query field. */
    public static EditText queryField(MaterialSearchView searchView) {
        // Relies on the layout MaterialSearchView builds, where the first child is a column whose
        // first child is the EditText.
        return (EditText) ((ViewGroup) searchView.getChildAt(0)).getChildAt(0);
    }

    /** The page the pager shows. */
    public static View page(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // getView is null until the fragment's view is created, which is why listOf tests page
        // before reading the list.
        return ((TabFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    public static RecyclerView list(MainActivity activity) {
        return (RecyclerView) page(activity).findViewById(R.id.recyclerView);
    }

    /** Waits for the list to hold count rows. */
    public static RecyclerView listOf(MainActivity activity, int count) throws InterruptedException {
        // The count must match exactly, so listOf(activity, 8) fails once the list has grown to
        // 16. One more idle then runs work posted after the count changed.
        waitUntil(() -> page(activity) != null && list(activity).getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return list(activity);
    }

    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so a
        // position off screen ends in a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The title and duration a row shows. */
    public static String text(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.time)).getText();
    }
}
