/*
 * Bridges the filter types screen's dismiss callback to a FiltersFragment: each onDismiss calls
 * onClearClicked on the fragment given to create, and the listener holds nothing else.
 */
package io.dalvaria.Shopshopme.filters;

/**
 * Maps the filter types screen's dismiss to FiltersFragment.onClearClicked, which closes the
 * filters.
 */
final class FiltersTypesDismissListener implements FiltersTypesFragment.OnFiltersDismissListener {
    private final FiltersFragment fragment;

    private FiltersTypesDismissListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static FiltersTypesFragment.OnFiltersDismissListener create(FiltersFragment fragment) {
        return new FiltersTypesDismissListener(fragment);
    }

    @Override
    public void onDismiss() {
        fragment.onClearClicked();
    }
}
