/*
 * Names the FAVOURITE list for StoredVideosFragment, which loads it and rereads it on each
 * UPDATE_ACTION broadcast.
 */
package com.zenvarix.daka.ui.fragments;

import com.zenvarix.daka.db.VideoStore;

/**
 * 我的收藏: the videos of VideoStore.FAVOURITE.
 */
public class MyFavouritFragment extends StoredVideosFragment {

    public static MyFavouritFragment newInstance() {
        return new MyFavouritFragment();
    }

    @Override
    protected String getList() {
        return VideoStore.FAVOURITE;
    }
}
