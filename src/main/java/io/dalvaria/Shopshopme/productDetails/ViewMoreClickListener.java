/*
 * Forwards clicks on the view-more button to the fragment's toggleDescription, which expands or
 * collapses the product description text.
 */
package io.dalvaria.Shopshopme.productDetails;

import android.view.View;

final class ViewMoreClickListener implements View.OnClickListener {
    private final ProductDetailsFragment fragment;

    private ViewMoreClickListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(ProductDetailsFragment fragment) {
        return new ViewMoreClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.toggleDescription(view);
    }
}
