/*
 * Base for the four stored-list tabs. A subclass names its list through getList, and this fragment
 * shows that list in a VideoListAdapter, with the no-data view when the list is empty. The view is
 * inflated in onCreateView, the adapter is set up and the receiver registered in
 * onActivityCreated, and the receiver is removed in onDestroyView. A broadcast therefore reaches
 * load only while the view exists. Any change the store broadcasts for this list's action causes a
 * full reread, including changes made by the adapter's own tap and long press.
 */
package com.zenvarix.daka.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvarix.daka.R;
import com.zenvarix.daka.db.VideoStore;
import com.zenvarix.daka.ui.adapter.VideoListAdapter;

/**
 * One of the stored lists of VideoStore, reloaded whenever the store broadcasts its change.
 */
public abstract class StoredVideosFragment extends Fragment {

    private RecyclerView recyclerView;
    private RelativeLayout noDataView;
    private VideoListAdapter adapter;
    private VideoStore store;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    /**
     * @return the VideoStore list shown
     */
    protected abstract String getList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = new VideoStore(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noDataView = (RelativeLayout) view.findViewById(R.id.no_data_view);
        // a stored list has nothing to pull in
        view.findViewById(R.id.swiperefresh).setEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Registered only for this list's action, so the cached tab ignores UPDATE_ACTION and
        // rereads only on UPDATE_ACTION_CACHED.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter(VideoStore.updateAction(getList())));
        load();
    }

    private void load() {
        // Clears first because list returns the whole stored list each time; without the clear,
        // rows would appear twice.
        adapter.removeAll();
        adapter.addItems(store.list(getList()));
        adapter.notifyDataSetChanged();
        noDataView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }
}
