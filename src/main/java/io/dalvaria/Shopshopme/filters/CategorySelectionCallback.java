/*
 * Forwards a category picked in FacetsDetailsAdapter to ItemsInFilterFragment.onCategorySelected,
 * which passes it on to that fragment's CategoryListener; showFacets installs this callback only
 * for filter type 2.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Categories_0;

final class CategorySelectionCallback implements FacetsDetailsAdapter.CategorySelectListener {
    private final ItemsInFilterFragment fragment;

    private CategorySelectionCallback(ItemsInFilterFragment fragment) {
        this.fragment = fragment;
    }

    public static FacetsDetailsAdapter.CategorySelectListener create(ItemsInFilterFragment fragment) {
        return new CategorySelectionCallback(fragment);
    }

    @Override
    public void onCategorySelected(Categories_0 category) {
        fragment.onCategorySelected(category);
    }
}
