/*
 * Forwards a filter type picked in FilterTypesAdapter to FiltersTypesFragment.onTypeSelected, so
 * the adapter holds only its listener interface rather than the fragment.
 */
package io.dalvaria.Shopshopme.filters;

final class FiltersTypesCallback implements FilterTypesAdapter.FilterTypeSelectListener {
    private final FiltersTypesFragment fragment;

    private FiltersTypesCallback(FiltersTypesFragment fragment) {
        this.fragment = fragment;
    }

    public static FilterTypesAdapter.FilterTypeSelectListener create(FiltersTypesFragment fragment) {
        return new FiltersTypesCallback(fragment);
    }

    @Override
    public void onFilterTypeSelected(Integer type) {
        fragment.onTypeSelected(type);
    }
}
