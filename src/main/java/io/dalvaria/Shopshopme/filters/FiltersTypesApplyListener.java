/*
 * Bridges the filter types screen to its owning FiltersFragment: the screen calls onApply on this
 * listener and the fragment runs applyFilters, with no state kept besides the fragment reference.
 */
package io.dalvaria.Shopshopme.filters;

/**
 * Forwards the apply event from the filter types screen to FiltersFragment.applyFilters.
 */
final class FiltersTypesApplyListener implements FiltersTypesFragment.OnFiltersApplyListener {
    private final FiltersFragment fragment;

    private FiltersTypesApplyListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static FiltersTypesFragment.OnFiltersApplyListener create(FiltersFragment fragment) {
        return new FiltersTypesApplyListener(fragment);
    }

    @Override
    public void onApply() {
        fragment.applyFilters();
    }
}
