/*
 * Runs the app's main screen: a tab strip and pager whose pages are swapped among three sets by
 * the bottom navigation, an About page shown in a separate container, a search box that fetches
 * results over the network, and a banner ad. onCreate sets the layout, binds views with
 * ButterKnife and adjusts margins for a translucent status bar before initView builds the adapter,
 * page lists and listeners, and that order matters because initView reads bound fields. The page
 * and title lists are static and are filled again on each initView. A submitted query is sent as a
 * Volley GET, and a non-empty parsed result opens SearchVideoActivity. The back key closes an open
 * search, and leaving the app takes a second press within two seconds.
 */
package com.zenvarix.daka.ui.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zenvarix.daka.R;
import com.zenvarix.daka.bean.VideoBean;
import com.zenvarix.daka.connection.VolleySingleton;
import com.zenvarix.daka.responses.ItemResponse;
import com.zenvarix.daka.ui.adapter.TabFragmentAdapter;
import com.zenvarix.daka.ui.fragments.AboutFragment;
import com.zenvarix.daka.ui.fragments.LaoShiFiveFragment;
import com.zenvarix.daka.ui.fragments.LaoShiFourFragment;
import com.zenvarix.daka.ui.fragments.LaoShiGuShiFragment;
import com.zenvarix.daka.ui.fragments.LaoShiOneFragment;
import com.zenvarix.daka.ui.fragments.LaoShiSevenFragment;
import com.zenvarix.daka.ui.fragments.LaoShiSixFragment;
import com.zenvarix.daka.ui.fragments.LaoShiThreeFragment;
import com.zenvarix.daka.ui.fragments.LaoShiTwoFragment;
import com.zenvarix.daka.ui.fragments.MyCachedFragment;
import com.zenvarix.daka.ui.fragments.MyCachingFragment;
import com.zenvarix.daka.ui.fragments.MyFavouritFragment;
import com.zenvarix.daka.ui.fragments.MyHistoryFragment;
import com.zenvarix.daka.utils.ParseSearchUtils;
import com.youku.player.util.URLContainer;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;
import it.sephiroth.android.library.bottomnavigation.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * MainActivity
 */
@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
public class MainActivity extends BaseActivity implements BottomNavigation.OnMenuItemSelectionListener {
    /**
     * Tag for logging
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    public static final String UPDATE_ACTION = "com.zenvarix.update";
    public static final String UPDATE_ACTION_CACHED = "com.zenvarix.update_cached";

    //  tabLayout
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    //  tabLayout
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * One adapter serves all three page sets; setDatas swaps its titles and fragments when the
     * bottom navigation changes.
     */
    private TabFragmentAdapter adapter;

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.fragment_content)
    FrameLayout fragmentContent;
    /**
     * Used both by the pager adapter and for placing the About page into fragment_content.
     */
    private FragmentManager fragmentManager;
    // search view
    @Bind(R.id.search_view)
    MaterialSearchView searchView;
    // 再按一次退出
    private long firstTime = 0;

    // 百度广告条
    @Bind(R.id.banner_container)
    FrameLayout bannerContainer;
    /**
     * Created in initView and released in onDestroy.
     */
    private AdView adView;
    // videoFragments
    private static List<Fragment> videoFragments;
    /**
     * These static lists are shared by every instance and refilled in initView. In each pair,
     * title i labels fragment i, so both lists must keep the same order and length.
     */
    private static List<String> videoTitles;
    // downloadFragments
    private static List<Fragment> downloadFragments;
    private static List<String> downloadTitles;
    // historyFragments
    private static List<Fragment> historyFragments;
    private static List<String> historyTitles;

    /**
     * called before activity creation
     *
     * @param savedInstanceState the current state
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the bottom navigation library's debug logging before any view is created.
        BottomNavigation.DEBUG = false;

        // The layout comes from getActivityLayoutResId, so a subclass can supply another one; it
        // must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getActivityLayoutResId());
        ButterKnife.bind(this);
        // Needs the toolbar that bind has just filled in.
        setSupportActionBar(toolbar);

        MiscUtils.log(TAG, Log.INFO, "screen density: %g", getResources().getDisplayMetrics().density);

        final int statusbarHeight = getStatusBarHeight();
        boolean translucentStatus = hasTranslucentStatusBar();

        // With a translucent status bar the coordinator is pulled up by the bar height and the
        // toolbar pushed down by the same amount, so content draws under the bar while the toolbar
        // stays below it; a 24 px bar gives margins of -24 and +24.
        if (translucentStatus) {
            Log.d(TAG, "hasTranslucentStatusBar");

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) coordinatorLayout.getLayoutParams();
            params.topMargin = -statusbarHeight;

            ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            toolbarParams.topMargin = statusbarHeight;
        }

        initializeBottomNavigation(savedInstanceState);

        // Runs after bind and the margin changes; it creates the adapter and the lists that
        // onMenuItemSelect later swaps in.
        initView();
    }

    private void initView() {

        fragmentManager = getSupportFragmentManager();

        // tab
        adapter = new TabFragmentAdapter(fragmentManager, this);
        viewPager.setAdapter(adapter);
        // Links the tab strip to the pager so the tabs follow the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        // 百度自带广告
        adView = new AdView(this, "YOUR_AD_PLACE_ID");
        // No ad callback does anything, so a load failure or click has no effect here; the view is
        // still added to bannerContainer below.
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
            }

            @Override
            public void onAdShow(JSONObject info) {
            }

            @Override
            public void onAdClick(JSONObject info) {
            }

            @Override
            public void onAdFailed(String reason) {
            }

            @Override
            public void onAdSwitch() {
            }
        });
        bannerContainer.addView(adView);

        /************************老实说 视频页面*****************************/
        videoFragments = new ArrayList<>();

        // All three fragment lists are replaced with new ones on each call, so fragment instances
        // from an earlier call are dropped.
        downloadFragments = new ArrayList<>();
        historyFragments = new ArrayList<>();

        // videofragments
        videoFragments.add(LaoShiOneFragment.newInstance()); // 暴走大事件

        videoFragments.add(LaoShiTwoFragment.newInstance()); // 飞碟说

        videoFragments.add(LaoShiGuShiFragment.newInstance()); // Big笑工坊

        videoFragments.add(LaoShiThreeFragment.newInstance()); // 唐唐脱口秀

        videoFragments.add(LaoShiFourFragment.newInstance()); // 天津妞犀利吐槽

        videoFragments.add(LaoShiFiveFragment.newInstance());  // 胡言狼语

        videoFragments.add(LaoShiSixFragment.newInstance());  // 小黄人神吐槽

        videoFragments.add(LaoShiSevenFragment.newInstance());  // 托比恋爱学

        // Titles go in the same order as videoFragments, so each position pairs a label with its
        // page; adding a show means adding to both lists at the same place.
        videoTitles = new ArrayList<>();
        videoTitles.add("暴走大事件");
        videoTitles.add("飞碟说");
        videoTitles.add("Big笑工坊");
        videoTitles.add("唐唐脱口秀");
        videoTitles.add("天津妞犀利吐槽");
        videoTitles.add("胡言狼语");
        videoTitles.add("小黄人神吐槽");
        videoTitles.add("托比恋爱学");

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.grey_1000));
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // The video set is loaded first, which matches the default bottom-navigation index 0.
        adapter.setDatas(videoTitles, videoFragments);

        /************************下载 页面*****************************/
        downloadTitles = new ArrayList<>();
        // Position 0 is the finished-cache page and position 1 the in-progress page, matching the
        // fragment order below.
        downloadTitles.add("已经缓存");
        downloadTitles.add("正在缓存");

        MyCachedFragment cachedFragment = MyCachedFragment.newInstance();
        downloadFragments.add(cachedFragment);
        MyCachingFragment cachingFragment = MyCachingFragment.newInstance();
        downloadFragments.add(cachingFragment);

        /*******************历史页面***********************/
        historyTitles = new ArrayList<>();
        // Position 0 is watch history and position 1 favourites, matching the fragment order
        // below.
        historyTitles.add("观看历史");
        historyTitles.add("我的收藏");

        MyHistoryFragment historyFragment = MyHistoryFragment.newInstance();
        historyFragments.add(historyFragment);
        MyFavouritFragment favouritFragment = MyFavouritFragment.newInstance();
        historyFragments.add(favouritFragment);

        // With this listener and the one below, pager and tabs follow each other both ways:
        // swiping moves the tab indicator, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // search view
        searchView.setVoiceSearch(false);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        // Suggestions come from a string array resource and are fixed for the life of the view.
        searchView.setSuggestions(getResources().getStringArray(R.array.query_suggestions));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting starts the network search; false is returned, so the listener does
                // not claim the event.
                getSearchVideo(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Voice results arrive here: the first match, if not empty, is placed in the search box
        // without submitting it. An empty or missing match list leaves the box unchanged.
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }

            // Returns early so a voice result is not also passed to the superclass; any other
            // request falls through to it.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @return the layout resource of this activity
     */
    @LayoutRes
    protected int getActivityLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Sets a default selection only on a fresh start; when state is restored, the earlier
     * selection is kept.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initializeBottomNavigation(final Bundle savedInstanceState) {
        // default selected fragment if this is the first time
        if (null == savedInstanceState) {
            // Index 0 is the video page set, which initView has already loaded into the adapter.
            getBottomNavigation().setDefaultSelectedIndex(0);
        }
    }

    /**
     * onSelectedItem
     *
     * @param item
     * @param modelIndex the model index
     */
    @Override
    public void onMenuItemSelect(@IdRes final int item, final int modelIndex) {

        Log.i(TAG, "onMenuItemSelect(" + item + ", " + modelIndex + ")");
        // Clears any badge shown on the chosen item.
        getBottomNavigation().getBadgeProvider().remove(item);

        Log.i(TAG, "onMenuItemReselect(" + item + ", " + modelIndex + ")");

        // Indexes 0 to 2 show the pager with one of the three page sets, and index 3 hides pager
        // and tabs to show the About page instead; any other index changes nothing. The eight
        // video tabs scroll, while the two-tab sets use fixed widths.
        switch (modelIndex) {
            case 0:
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                viewPager.setVisibility(View.VISIBLE);
                fragmentContent.setVisibility(View.GONE);

                // Reusing one adapter means the pager's pages change in place rather than through
                // a new adapter.
                adapter.setDatas(videoTitles, videoFragments);
                break;
            case 1:
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                viewPager.setVisibility(View.VISIBLE);
                fragmentContent.setVisibility(View.GONE);

                adapter.setDatas(downloadTitles, downloadFragments);
                break;
            case 2:
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                viewPager.setVisibility(View.VISIBLE);
                fragmentContent.setVisibility(View.GONE);

                adapter.setDatas(historyTitles, historyFragments);
                break;
            case 3:
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                fragmentContent.setVisibility(View.VISIBLE);

                // Each selection of index 3 replaces the About page the container already holds.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                AboutFragment aboutFragment = new AboutFragment(MainActivity.this);
                // commit schedules the transaction, so the About page appears once it runs rather
                // than at once.
                transaction.replace(R.id.fragment_content, aboutFragment).commit();
                break;
        }
    }

    /**
     * Reselecting the current item does nothing, so the set on screen stays as it is.
     */
    @Override
    public void onMenuItemReselect(@IdRes final int item, final int modelIndex) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search box; only when none is open does the default back
        // handling run.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else
            super.onBackPressed();
    }

    /**
     * 获取视频
     */
    private void getSearchVideo(final String query) {
        // The query is encoded with the player library's encoder and then appended to the search
        // path.
        String urlquery = URLContainer.getTextEncoder(query);
        String url = "http://www.soku.com/" + "search_video/q_" + urlquery;

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            // Only a non-empty parsed list opens SearchVideoActivity, with the
                            // items under "VideoBeans" and the query under "title"; a null
                            // response or empty result shows nothing.
                            ItemResponse searchResponse = ParseSearchUtils.parseItems(response);
                            // The cast to ArrayList is needed because putSerializable takes a
                            // Serializable and the List interface is not one.
                            ArrayList<VideoBean> videoBeens = (ArrayList<VideoBean>) searchResponse.getmItemList();
                            if (videoBeens != null && videoBeens.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("VideoBeans", videoBeens);
                                bundle.putString("title", query);
                                SearchVideoActivity.launch(MainActivity.this, bundle);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            // The error callback is empty, so a failed search leaves the screen unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json, text/javascript, */*; q=0.01");
                params.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0");
                params.put("Connection", "keep-alive");
                return params;
            }
        };
        // Volley delivers the callbacks on the main thread, which is what allows onResponse to
        // launch an activity.
        VolleySingleton.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // The menu item can only be handed over after the menu is inflated; tapping action_search
        // then opens the search view.
        searchView.setMenuItem(item);

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a move event the pager asks its parents not to intercept while the bottom navigation
        // allows interception. Every event is reported as consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                viewPager.requestDisallowInterceptTouchEvent(true);
                getBottomNavigation().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On back-key release an open search box is closed first, and then the two-press exit rule
        // applies whether or not one was open.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (searchView.isSearchOpen()) {
                    searchView.closeSearch();
                }
                long secondTime = System.currentTimeMillis();
                // A press more than 2000 ms after the last recorded one shows a toast, records its
                // time and consumes the key. Presses at 0 and 1500 ms exit, while presses at 0 and
                // 2500 ms only repeat the toast. Because firstTime starts at 0, the first press
                // always shows the toast.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;// 更新firstTime
                    return true;
                } else {
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView created the ad view.
        if (adView != null)
            adView.destroy();
    }

}
