/*
 * Forwards a click on a favourite row's delete button to that row's holder, which passes the
 * favourite at the holder's current position to the listener. Instances come only from create.
 */
package io.dalvaria.Shopshopme.adapters;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    private final FavouriteProductAdapter.FavouriteProductViewHolder holder;

    private DeleteClickListener(FavouriteProductAdapter.FavouriteProductViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(FavouriteProductAdapter.FavouriteProductViewHolder holder) {
        return new DeleteClickListener(holder);
    }

    @Override
    public void onClick(final View view) {
        holder.onDeleteClicked(view);
    }

}
