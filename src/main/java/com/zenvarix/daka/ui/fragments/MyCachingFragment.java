/*
 * Names the CACHING list for StoredVideosFragment, which loads it and rereads it on each
 * UPDATE_ACTION broadcast.
 */
package com.zenvarix.daka.ui.fragments;

import com.zenvarix.daka.db.VideoStore;

/**
 * 正在缓存: the videos of VideoStore.CACHING.
 */
public class MyCachingFragment extends StoredVideosFragment {

    public static MyCachingFragment newInstance() {
        return new MyCachingFragment();
    }

    @Override
    protected String getList() {
        return VideoStore.CACHING;
    }
}
