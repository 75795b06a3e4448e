/*
 * Shows a vertical list of videos that loads page by page over HTTP, with pull-to-refresh and
 * load-more on scroll. onCreateView inflates and binds the views, then onActivityCreated runs
 * initView, which sets up the list, requests page 1 and attaches both listeners. getNewVideo
 * queues a GET on the shared Volley queue, and the reply returns to this fragment as ItemCallback:
 * onItemSuccess appends items, and onItemError shows the empty view. pageNum is shared by
 * initView, the listeners and getNewVideo, and must be set before each request.
 */
package com.zenvarix.daka.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenvarix.daka.R;
import com.zenvarix.daka.bean.VideoBean;
import com.zenvarix.daka.connection.VolleySingleton;
import com.zenvarix.daka.exeptions.ItemException;
import com.zenvarix.daka.interfaces.ItemCallback;
import com.zenvarix.daka.listeners.EndlessRecyclerOnScrollListener;
import com.zenvarix.daka.responses.ItemResponse;
import com.zenvarix.daka.ui.adapter.VideoListAdapter;
import com.zenvarix.daka.utils.ParseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaoShiOneFragment extends Fragment implements ItemCallback {

    private static final String TAG = LaoShiOneFragment.class.getSimpleName();

    /**
     * Package-private, not private, so the binder class in this package can assign them directly.
     * They are null before onCreateView and after onDestroyView.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @Bind(R.id.no_data_view)
    RelativeLayout noDataView;

    /**
     * The page the next getNewVideo call requests, counting from 1. initView and refresh reset it,
     * and onLoadMore raises it.
     */
    private int pageNum = 1;//视频首页

    /**
     * Null until initView runs, and initView makes a new one each time it runs.
     */
    private VideoListAdapter adapter;

    public static Fragment newInstance(){
        LaoShiOneFragment fragment = new LaoShiOneFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding happens here, before onActivityCreated runs initView, which dereferences the
        // bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VideoListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // A new view starts a new list, so it asks for page 1 again. The scroll listener below
        // only asks for later pages.
        pageNum = 1;
        getNewVideo(this);
        // The listener's current_page argument is not used, and the fragment's own pageNum decides
        // which page loads.
        RecyclerView.OnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // pageNum rises on every load-more call, before the cap is checked. So pages 1 to
                // getMaxPage() are requested, and each later call only shows the toast until a
                // refresh resets it.
                pageNum++;
                // With a cap of 3, the first two calls raise pageNum to 2 and 3 and fetch those
                // pages. The third call makes it 4 and only shows the toast.
                if (pageNum <= getMaxPage()) {//最多加载getMaxPage()页视频
                    getNewVideo(LaoShiOneFragment.this);
                } else {
                    Toast.makeText(LaoShiOneFragment.this.getContext(), "没有更多视频了", Toast.LENGTH_SHORT).show();
                }
            }
        };
        recyclerView.addOnScrollListener(mOnScrollListener);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A load-more reply still on its way is dropped, so it can't land in the new list.
                VolleySingleton.getInstance().cancelAll(LaoShiOneFragment.this);
                if (adapter != null) {
                    // The count is read before removeAll so the removal notice covers every old
                    // row. For example, 30 rows gives positions 0 to 29.
                    int size = adapter.getItemCount();
                    adapter.removeAll();
                    adapter.notifyItemRangeRemoved(0, size);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                // Reset before the call, because getNewVideo reads pageNum when it builds the
                // address.
                pageNum = 1;
                getNewVideo(LaoShiOneFragment.this);
            }
        });
        swiperefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, android.R.color.white);
    }

    /**
     * The tabs that extend this one differ only in these three: their page address, their parser
     * and their cap.
     */
    protected String getUrl(int pageNum) {
        return "http://list.youku.com/albumlist/show?id=25886866&ascending=1&page=" + pageNum;
    }

    protected ItemResponse parse(String response) {
        return ParseUtils.parseItems(response);
    }

    protected int getMaxPage() {
        return 3;
    }

    /**
     * Reads pageNum once when called, so later changes don't alter a request already queued.
     * Results go to callback, never straight to the views.
     */
    private void getNewVideo(final ItemCallback callback) {
        String url = getUrl(pageNum);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null body calls neither callback, so the list and the refresh spinner stay as
                // they are.
                if (response != null) {
                    ItemResponse itemResponse = parse(response);
                    callback.onItemSuccess(itemResponse);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error is dropped, and every failure reaches onItemError as an
                // ItemException with an empty message.
                callback.onItemError(new ItemException(""));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json, text/javascript, */*; q=0.01");
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0");
                headers.put("Connection", "keep-alive");
                return headers;
            }
        };
        // Tagging the request with this fragment lets cancelAll in the refresh listener find it.
        stringRequest.setTag(this);
        VolleySingleton.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onItemSuccess(ItemResponse response) {
        List<VideoBean> items = response.getmItemList();
        if (adapter != null) {
            // New rows go after the old ones. With 10 rows and 10 new items, positions 10 to 19
            // are announced as inserted.
            int currentSize = adapter.getItemCount();
            adapter.addItems(items);
            adapter.notifyItemRangeInserted(currentSize, items.size());
            // The views are null if the reply arrives after onDestroyView, but the adapter still
            // takes the items.
            if (recyclerView != null && swiperefresh != null) {
                noDataView.setVisibility(View.GONE);
                recyclerView.getAdapter().notifyDataSetChanged();
                swiperefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onItemError(ItemException error) {
        // Returns early for a reply that arrives after onDestroyView has unbound the views.
        if (swiperefresh == null || noDataView == null) {
            return;
        }
        swiperefresh.setRefreshing(false);
        // Shown even when earlier pages are already in the list, for example after a failed
        // load-more.
        noDataView.setVisibility(View.VISIBLE);
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Queued requests are not cancelled here, which is why both
        // callbacks check the views.
        ButterKnife.unbind(this);
    }
}
