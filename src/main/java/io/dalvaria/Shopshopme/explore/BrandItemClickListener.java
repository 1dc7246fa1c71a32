/*
 * Click listener that keeps one adapter and a list position fixed when it is created. Each click
 * on a brand row goes to the adapter's onItemClick with that position and the clicked view.
 */
package io.dalvaria.Shopshopme.explore;

import android.view.View;

final class BrandItemClickListener implements View.OnClickListener {
    private final BrandListAdapter adapter;
    private final int position;

    private BrandItemClickListener(BrandListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BrandListAdapter adapter, int position) {
        return new BrandItemClickListener(adapter, position);
    }

    @Override public void onClick(View v) {
        adapter.onItemClick(position, v);
    }
}
