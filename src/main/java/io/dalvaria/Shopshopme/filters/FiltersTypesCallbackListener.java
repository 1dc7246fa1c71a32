package io.dalvaria.Shopshopme.filters;

/**
 * Maps the dismiss listener's onClear to FiltersFragment.onClearClicked, so it clears rather than
 * dismisses.
 */
final class FiltersTypesCallbackListener implements FiltersTypesFragment.OnFiltersDismissListener {
    private final FiltersFragment fragment;

    private FiltersTypesCallbackListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static FiltersTypesFragment.OnFiltersDismissListener create(FiltersFragment fragment) {
        return new FiltersTypesCallbackListener(fragment);
    }

    @Override
    public void onDismiss() {
        fragment.onClearClicked();
    }
}
