/*
 * Robolectric tests of MainActivity's frame: the toolbar, tab titles, bottom navigation and banner
 * at start, the tabs and first page of each section, the about screen, voice search results and
 * the back key. Every test starts the activity through TestUtil.start and reads views by id.
 * Sections are switched with TestUtil.select, which sets the bottom navigation's selected item as
 * a tap would.
 */
package com.zenvarix.daka.ui.activities;

import static com.zenvarix.daka.TestUtil.fragment;
import static com.zenvarix.daka.TestUtil.page;
import static com.zenvarix.daka.TestUtil.queryField;
import static com.zenvarix.daka.TestUtil.select;
import static com.zenvarix.daka.TestUtil.settle;
import static com.zenvarix.daka.TestUtil.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zenvarix.daka.R;
import com.zenvarix.daka.ui.fragments.LaoShiOneFragment;
import com.zenvarix.daka.ui.fragments.MyCachedFragment;
import com.zenvarix.daka.ui.fragments.MyHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The titles of the videos section's tabs in order; they are compared as a whole list, so both
     * order and count matter.
     */
    private static final List<String> VIDEO_TABS = Arrays.asList("暴走大事件", "飞碟说", "Big笑工坊", "唐唐脱口秀",
            "天津妞犀利吐槽", "胡言狼语", "小黄人神吐槽", "托比恋爱学");

    /**
     * Reads every title in the one TabLayout, which each section fills with its own tabs.
     */
    private static List<String> tabs(Activity activity) {
        TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void startShowsToolbarTabsNavigationAndBanner() throws Exception {
        MainActivity activity = start();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("大咖视频", toolbar.getTitle());
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        assertEquals(VIDEO_TABS, tabs(activity));
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.BottomNavigation);
        assertEquals(4, navigation.getMenu().size());
        assertTrue(navigation.getMenu().getItem(0).isChecked());
        // Checks only the type of the banner's first child, not whether it is visible or shows an
        // ad.
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void eachSectionShowsItsOwnPages() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.bbn_downloads);
        assertEquals(Arrays.asList("已经缓存", "正在缓存"), tabs(activity));
        // assertSame on views: the pager's current page must be the view of the section's first
        // fragment, as found through the fragment manager.
        assertSame(fragment(activity, MyCachedFragment.class).getView(), page(activity));
        select(activity, R.id.bbn_history);
        assertEquals(Arrays.asList("观看历史", "我的收藏"), tabs(activity));
        assertSame(fragment(activity, MyHistoryFragment.class).getView(), page(activity));
        select(activity, R.id.bbn_videos);
        // Returning to videos must bring back all eight titles, so a section's tabs are refilled
        // on each switch, not only at start.
        assertEquals(VIDEO_TABS, tabs(activity));
        assertSame(fragment(activity, LaoShiOneFragment.class).getView(), page(activity));
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.bbn_about);
        // Runs posted main-looper work so that the about content is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.viewPager).getVisibility());
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.fragment_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        // The about section hides the pager and shows fragment_content, whose first child is a
        // TextView with the name and version on two lines.
        assertEquals("大咖视频\n版本 1.0", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void voiceResultFillsQueryWithoutSubmitting() throws Exception {
        MainActivity activity = start();
        ArrayList<String> phrases = new ArrayList<>(Arrays.asList("暴走大事件", "暴走"));
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, phrases);
        // onActivityResult is called directly with the search view's REQUEST_VOICE code; of the
        // two phrases, only the first is expected in the query field.
        activity.onActivityResult(MaterialSearchView.REQUEST_VOICE, Activity.RESULT_OK, data);
        MaterialSearchView searchView = (MaterialSearchView) activity.findViewById(R.id.search_view);
        assertEquals("暴走大事件", queryField(searchView).getText().toString());
        // After a second of looper time no activity may have started: the phrase fills the field
        // but is not submitted.
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstBackKeyUpAsksForASecond() throws Exception {
        MainActivity activity = start();
        // true means the activity handled the key itself; it shows the toast and does not finish,
        // so leaving takes a second press.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
