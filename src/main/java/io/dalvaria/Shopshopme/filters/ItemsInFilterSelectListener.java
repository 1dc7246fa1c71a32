/*
 * Passes the type code, the selected list and the category from ItemsInFilterFragment's apply
 * event straight to FiltersFragment.onFilterItemsSelected. The list is a raw ArrayList, so its
 * element type is whatever the sender puts in.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Categories_0;

import java.util.ArrayList;

final class ItemsInFilterSelectListener implements ItemsInFilterFragment.ApplyListener {
    private final FiltersFragment fragment;

    private ItemsInFilterSelectListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemsInFilterFragment.ApplyListener create(FiltersFragment fragment) {
        return new ItemsInFilterSelectListener(fragment);
    }

    @Override
    public void onApply(Integer type, ArrayList selectedFilters, Categories_0 category) {
        fragment.onFilterItemsSelected(type, selectedFilters, category);
    }
}
