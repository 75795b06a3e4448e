/*
 * Names the HISTORY list for StoredVideosFragment, which loads it and rereads it on each
 * UPDATE_ACTION broadcast.
 */
package com.zenvarix.daka.ui.fragments;

import com.zenvarix.daka.db.VideoStore;

/**
 * 观看历史: the videos of VideoStore.HISTORY.
 */
public class MyHistoryFragment extends StoredVideosFragment {

    public static MyHistoryFragment newInstance() {
        return new MyHistoryFragment();
    }

    @Override
    protected String getList() {
        return VideoStore.HISTORY;
    }
}
