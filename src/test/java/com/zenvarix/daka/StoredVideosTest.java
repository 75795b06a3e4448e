/*
 * Robolectric tests of the stored lists: history, favourites, and the move of a cached video from
 * 正在缓存 to 已经缓存 and its playback from a local file. Each test starts the app through TestUtil.start
 * and acts on rows of the first video tab. It then switches the bottom navigation and reads
 * another section's list, where TestUtil.listOf waits for an exact row count.
 */
package com.zenvarix.daka;

import static com.zenvarix.daka.TestUtil.fragment;
import static com.zenvarix.daka.TestUtil.listOf;
import static com.zenvarix.daka.TestUtil.page;
import static com.zenvarix.daka.TestUtil.row;
import static com.zenvarix.daka.TestUtil.select;
import static com.zenvarix.daka.TestUtil.start;
import static com.zenvarix.daka.TestUtil.text;
import static com.zenvarix.daka.TestUtil.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvarix.daka.ui.activities.MainActivity;
import com.zenvarix.daka.ui.fragments.MyCachedFragment;
import com.zenvarix.daka.ui.fragments.MyCachingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StoredVideosTest {

    /** A long press on a row of the first tab, then 收藏 (0) or 缓存 (1). */
    private static void longPress(MainActivity activity, int position, int choice) throws Exception {
        // Waits for the first tab's eight rows before pressing, then picks an item in the dialog
        // that the press must have opened.
        row(listOf(activity, 8), position).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }

    /**
     * Reads one fragment's own list instead of the shown page's, because after switching to
     * downloads the pager shows MyCachedFragment, not MyCachingFragment.
     */
    private static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void openedVideosAreUnderHistoryNewestFirstOnce() throws Exception {
        MainActivity activity = start();
        RecyclerView videos = listOf(activity, 8);
        row(videos, 0).performClick();
        row(videos, 1).performClick();
        // Row 0 is opened twice, yet history is expected to hold two rows with it first: opening a
        // video again moves it to the top instead of adding it a second time.
        row(videos, 0).performClick();
        select(activity, R.id.bbn_history);
        RecyclerView history = listOf(activity, 2);
        assertEquals("暴走大事件 第1期 04:07", text(row(history, 0)));
        assertEquals("暴走大事件 第2期 05:14", text(row(history, 1)));
    }

    @Test
    public void favouriteIsUnderMyFavourites() throws Exception {
        MainActivity activity = start();
        longPress(activity, 1, 0);
        select(activity, R.id.bbn_history);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals("暴走大事件 第2期 05:14", text(row(listOf(activity, 1), 0)));
    }

    @Test
    public void cachedVideoMovesFromCachingToCachedAndOpensLocally() throws Exception {
        MainActivity activity = start();
        longPress(activity, 0, 1);
        select(activity, R.id.bbn_downloads);
        // the download's reply waits for the main looper, so the video is still under 正在缓存
        assertEquals(1, list(fragment(activity, MyCachingFragment.class)).getAdapter().getItemCount());
        // The shown page is MyCachedFragment, so this waits until it lists the one video before
        // checking that 正在缓存 has emptied.
        RecyclerView cached = listOf(activity, 1);
        waitUntil(() -> list(fragment(activity, MyCachingFragment.class)).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, fragment(activity, MyCachingFragment.class).getView().findViewById(R.id.no_data_view).getVisibility());

        row(cached, 0).performClick();
        Uri local = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("file", local.getScheme());
        // The file lies directly in files/videos and holds exactly the body that WebStandIn sends
        // for the video page's path: "video " followed by that path.
        assertEquals(new File(activity.getFilesDir(), "videos"), new File(local.getPath()).getParentFile());
        assertEquals("video /v_show/id_25886866_1.html", new String(Files.readAllBytes(new File(local.getPath()).toPath()), "UTF-8"));
    }

    @Test
    public void emptyListShowsNoDataView() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.bbn_history);
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.no_data_view).getVisibility());
    }
}
