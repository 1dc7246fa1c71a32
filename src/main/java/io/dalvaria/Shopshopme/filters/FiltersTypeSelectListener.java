/*
 * Relays a filter type chosen in FiltersTypesFragment to FiltersFragment.onFilterTypeSelected.
 * Instances come only from the static create method, since the constructor is private.
 */
package io.dalvaria.Shopshopme.filters;

final class FiltersTypeSelectListener implements FiltersTypesFragment.OnFilterTypeSelectedListener {
    private final FiltersFragment fragment;

    private FiltersTypeSelectListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static FiltersTypesFragment.OnFilterTypeSelectedListener create(FiltersFragment fragment) {
        return new FiltersTypeSelectListener(fragment);
    }

    @Override
    public void onTypeSelected(Integer filterType) {
        fragment.onFilterTypeSelected(filterType);
    }
}
