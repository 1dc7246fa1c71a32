/*
 * Forwards a category picked in ItemsInFilterFragment, unchanged, to
 * FiltersFragment.onCategorySelected. Instances are built only through create, and the fragment
 * reference is final for the listener's life.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Categories_0;

final class ItemsInFilterCategoryListener implements ItemsInFilterFragment.CategoryListener {
    private final FiltersFragment fragment;

    private ItemsInFilterCategoryListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemsInFilterFragment.CategoryListener create(FiltersFragment fragment) {
        return new ItemsInFilterCategoryListener(fragment);
    }

    @Override
    public void onCategorySelected(Categories_0 category) {
        fragment.onCategorySelected(category);
    }
}
