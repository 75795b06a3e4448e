/*
 * Names the CACHED list for StoredVideosFragment, which loads it and rereads it on each
 * UPDATE_ACTION_CACHED broadcast.
 */
package com.zenvarix.daka.ui.fragments;

import com.zenvarix.daka.db.VideoStore;

/**
 * 已经缓存: the videos of VideoStore.CACHED.
 */
public class MyCachedFragment extends StoredVideosFragment {

    public static MyCachedFragment newInstance() {
        return new MyCachedFragment();
    }

    @Override
    protected String getList() {
        return VideoStore.CACHED;
    }
}
