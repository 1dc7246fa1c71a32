/*
 * Keeps page state across scroll callbacks. onScrolled first unlocks once the item count has
 * grown, then requests the next page when the furthest visible item is within five of the end and
 * locks again.
 */
package io.dalvaria.Shopshopme.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once per page when a staggered grid scrolls near its end. The next call waits
 * until the list has grown, so a page is never asked for twice.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;

    private final StaggeredGridLayoutManager layoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 0;

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        // A staggered grid reports one last visible position per span, and the largest of them is
        // the furthest item shown.
        int[] lastVisible = layoutManager.findLastVisibleItemPositions(null);
        int lastVisibleItem = 0;
        for (int position : lastVisible) {
            lastVisibleItem = Math.max(lastVisibleItem, position);
        }

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 20 items, previousTotal 20 and last visible 15: 15 + 5 >= 20, so page 1 is
        // requested, and loading stays true until the count passes 20. A page that adds nothing
        // never unlocks it.
        if (!loading && lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int current_page);
}
