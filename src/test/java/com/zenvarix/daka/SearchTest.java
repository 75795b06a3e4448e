/*
 * Robolectric checks of searching from MainActivity's toolbar. search opens the search view and
 * types a query, and submit sends the query as the keyboard's search action. The first check
 * covers suggestions for a lowercase query and a submission that starts SearchVideoActivity, whose
 * list holds the titles that contain the query: 11 for "Big笑工坊 第1". The second covers a query that
 * matches nothing: it starts no activity and leaves the screen open. The third covers back, which
 * first closes an open search, and only a second back finishes the activity.
 */
package com.zenvarix.daka;

import static com.zenvarix.daka.TestUtil.queryField;
import static com.zenvarix.daka.TestUtil.row;
import static com.zenvarix.daka.TestUtil.settle;
import static com.zenvarix.daka.TestUtil.start;
import static com.zenvarix.daka.TestUtil.text;
import static com.zenvarix.daka.TestUtil.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zenvarix.daka.ui.activities.MainActivity;
import com.zenvarix.daka.ui.activities.SearchVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Taps the toolbar's search icon and types the query. */
    private static MaterialSearchView search(MainActivity activity, String query) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        MaterialSearchView searchView = (MaterialSearchView) activity.findViewById(R.id.search_view);
        assertTrue(searchView.isSearchOpen());
        queryField(searchView).setText(query);
        return searchView;
    }

    private static void submit(MaterialSearchView searchView) {
        queryField(searchView).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void queryWithMatchesOpensThemUnderItsTitle() throws Exception {
        MainActivity activity = start();
        MaterialSearchView searchView = search(activity, "big笑");
        ListView suggestions = (ListView) ((ViewGroup) searchView.getChildAt(0)).getChildAt(1);
        // A lowercase "big笑" still suggests "Big笑工坊", so the suggestion match ignores case.
        assertEquals(1, suggestions.getAdapter().getCount());
        assertEquals("Big笑工坊", suggestions.getAdapter().getItem(0));
        queryField(searchView).setText("Big笑工坊 第1");
        submit(searchView);
        // Submission may start the results activity after onEditorAction returns, so the check
        // polls until a started activity is recorded.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), intent.getComponent().getClassName());

        // The results screen is built from the exact Intent MainActivity sent, so its bundle is
        // checked as it was delivered.
        SearchVideoActivity results = Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().get();
        assertEquals("Big笑工坊 第1", ((Toolbar) results.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recyclerView);
        // Runs anything posted to the main looper during setup before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // 第1期 and 第10期 to 第19期
        assertEquals(11, list.getAdapter().getItemCount());
        // Row text is the title followed by the duration, as VideoListAdapter binds them.
        assertEquals("Big笑工坊 第1期 04:07", text(row(list, 0)));
    }

    @Test
    public void queryWithoutMatchesLeavesTheScreen() throws Exception {
        MainActivity activity = start();
        submit(search(activity, "没有这个节目"));
        // Lets pending work run, so the absence of a started activity does not just mean one has
        // not started yet.
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenSearchFirst() throws Exception {
        MainActivity activity = start();
        MaterialSearchView searchView = search(activity, "暴走");
        activity.onBackPressed();
        assertFalse(searchView.isSearchOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
