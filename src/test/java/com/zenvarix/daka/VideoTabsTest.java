/*
 * Robolectric tests of the video tabs: the tab and pager keep in step, rows page in eight at a
 * time up to a cap, pull to refresh reloads, a rebuilt tab reloads, a failure with no server shows
 * the no-data view, and a tap opens a video. Rows come from WebStandIn, whose item n has the title
 * "<name> 第n期" and a time built from n. For n = 1 that is 3 + 1 % 20 = 4 minutes and 1 * 7 % 60 =
 * 7 seconds, giving "04:07"; for n = 2 it is "05:14".
 */
package com.zenvarix.daka;

import static com.zenvarix.daka.TestUtil.listOf;
import static com.zenvarix.daka.TestUtil.page;
import static com.zenvarix.daka.TestUtil.row;
import static com.zenvarix.daka.TestUtil.settle;
import static com.zenvarix.daka.TestUtil.start;
import static com.zenvarix.daka.TestUtil.text;
import static com.zenvarix.daka.TestUtil.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvarix.daka.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import web.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class VideoTabsTest {

    @Test
    public void eachTabListsItsShowInStepWithThePager() throws Exception {
        MainActivity activity = start();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            assertEquals(i, pager.getCurrentItem());
            // Each tab's first row must carry that tab's own title, so selecting a tab has to load
            // that tab's show, not only move the pager.
            assertEquals(tabs.getTabAt(i).getText() + " 第1期 04:07", text(row(listOf(activity, 8), 0)));
        }
        // Checks the other direction: moving the pager selects the matching tab.
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void loadMoreStopsAtTheCapWithAToast() throws Exception {
        MainActivity activity = start();
        RecyclerView list = listOf(activity, 8);
        for (int pages = 2; pages <= 3; pages++) {
            // Scrolling to the last row asks for the next page, and listOf then waits for 16 rows
            // and then 24.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list = listOf(activity, 8 * pages);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // Row 23 is the last of 24. WebStandIn would still answer page 4, since it serves PAGES =
        // 6 pages, so the test expects the app itself to stop at three pages and show the toast.
        list.scrollToPosition(23);
        // Waits a fixed second with no condition, since the check is that no more rows arrive.
        settle();
        assertEquals("没有更多视频了", ShadowToast.getTextOfLatestToast());
        assertEquals(24, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshReplacesTheListWithPageOne() throws Exception {
        MainActivity activity = start();
        RecyclerView list = listOf(activity, 8);
        list.scrollToPosition(7);
        listOf(activity, 16);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page(activity).findViewById(R.id.swiperefresh);
        // setRefreshing(true) does not call the OnRefreshListener, so the listener is read from
        // SwipeRefreshLayout's private mListener field and called directly; this ties the test to
        // that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The list is back to exactly eight rows, so the 16 loaded before were replaced, not kept.
        list = listOf(activity, 8);
        assertEquals("暴走大事件 第1期 04:07", text(row(list, 0)));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aTabWhoseViewIsRebuiltStartsAgainFromPageOne() throws Exception {
        MainActivity activity = start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        for (int tab : new int[]{0, 6, 7}) {
            pager.setCurrentItem(tab, false);
            listOf(activity, 8).scrollToPosition(7);
            listOf(activity, 16);
            // Tab 3 is at least three pages away from 0, 6 and 7, beyond the pager's default
            // offscreen limit of one, so the test expects the tab's view to be rebuilt on the way
            // back.
            pager.setCurrentItem(3, false);
            pager.setCurrentItem(tab, false);
            assertEquals(tabs.getTabAt(tab).getText() + " 第1期 04:07", text(row(listOf(activity, 8), 0)));
        }
    }

    @Test
    public void failedRequestShowsNoDataView() throws Exception {
        // The server is stopped before the activity is built, so its first requests fail; start()
        // is not used because it would start the server again. The finally block restarts it
        // because the static server is shared by later tests.
        WebStandIn.stop();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> page(activity) != null && page(activity).findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        } finally {
            WebStandIn.start();
        }
    }

    @Test
    public void tapOpensTheVideo() throws Exception {
        MainActivity activity = start();
        row(listOf(activity, 8), 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 1 is item 2 of the first show, so the intent carries that item's page URL as
        // WebStandIn.item writes it, not a local file.
        assertEquals("http://v.youku.com/v_show/id_25886866_2.html", intent.getDataString());
    }
}
