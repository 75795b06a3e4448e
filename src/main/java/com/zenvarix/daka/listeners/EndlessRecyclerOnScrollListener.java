/*
 * Watches a list laid out by a LinearLayoutManager and calls onLoadMore with a page counter that
 * starts after page 1. Two fields gate the call: atEnd records whether the previous scroll already
 * ended on the last item, and loadedTotal records the item count at the last call.
 */
package com.zenvarix.daka.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once each time the list reaches its last item: again only after it has left the
 * end, or when items came since the last call.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private boolean atEnd;
    private int loadedTotal;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int total = layoutManager.getItemCount();
        boolean end = total > 0 && layoutManager.findLastVisibleItemPosition() == total - 1;
        // Example with 10 items and last visible index 9: the first arrival calls onLoadMore(2).
        // Further scrolls at the end do nothing until the count changes, say to 20, or until the
        // list leaves the end and comes back.
        if (end && (!atEnd || total != loadedTotal)) {
            loadedTotal = total;
            currentPage++;
            onLoadMore(currentPage);
        }
        atEnd = end;
    }

    public abstract void onLoadMore(int current_page);
}
