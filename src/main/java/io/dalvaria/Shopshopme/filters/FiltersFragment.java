/*
 * Runs the filter flow inside a child container. The filter-type list is the base screen, and
 * choosing a type pushes a detail screen onto the child back stack: the price screen for type 4,
 * an items screen for any other type. Child screens report back through small listener classes
 * that call this fragment's package-private methods. Those methods update the shared
 * FilterManager, pop the detail screens and put a fresh type list in place. Applying passes the
 * manager's search parameters to the host, and the close paths call the close listener.
 */
package io.dalvaria.Shopshopme.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.fragments.v2.BaseFragment;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Price;
import io.dalvaria.Shopshopme.search.SearchQuery;

import java.util.ArrayList;

public class FiltersFragment extends BaseFragment {

    private FilterManager filterManager;

    private OnFiltersAppliedListener onApplyListener;
    private OnFiltersCloseListener onCloseListener;

    @Bind(R.id.frame_layout_fragment_container)
    FrameLayout mFragmentContainer;

    /**
     * The manager and listeners are set on fields directly rather than passed through arguments;
     * they can't go in a Bundle, so an instance the system recreates removes itself in onCreate.
     */
    public static FiltersFragment newInstance(FilterManager filterManager,
                                              OnFiltersAppliedListener onApplyListener,
                                              OnFiltersCloseListener onCloseListener) {

        FiltersFragment fragment = new FiltersFragment();
        fragment.filterManager = filterManager;
        fragment.onApplyListener = onApplyListener;
        fragment.onCloseListener = onCloseListener;
        return fragment;
    }

    /**
     * Type 4 is the only type sent to the price screen. The category goes only to the items screen
     * and is null unless the call came from onCategorySelected.
     */
    private void showFilterDetail(Integer filterType, Categories_0 category) {
        if(filterType == 4) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_layout_fragment_container,
                            PriceFilterFragment.newInstance(
                                    filterManager,
                                    PriceFilterSelectListener.create(this),
                                    PriceFilterDoneListener.create(this)
                            ))
                    .addToBackStack(null)
                    .commit();
        } else {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_layout_fragment_container,
                            ItemsInFilterFragment.newInstance(
                                    filterType,
                                    filterManager,
                                    category,
                                    ItemsInFilterSelectListener.create(this),
                                    ItemsInFilterCategoryListener.create(this),
                                    ItemsInFilterDoneListener.create(this)
                            ))
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void showFilterTypes() {
        // Not added to the back stack, so the type list stays the base screen and each call
        // replaces whatever fills the container.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout_fragment_container,
                        FiltersTypesFragment.newInstance(
                                filterManager,
                                FiltersTypeSelectListener.create(this),
                                FiltersTypesApplyListener.create(this),
                                FiltersTypesDismissListener.create(this)
                        )
                )
                .commit();
    }

    /**
     * Reads the search parameters at the moment of applying, so every choice stored in the manager
     * so far is included.
     */
    final void applyFilters() {
        onApplyListener.onFiltersApplied(filterManager.getSearchParams());
    }

    void dismiss() {
        onCloseListener.onClose();
    }

    void onCategorySelected(Categories_0 category) {
        // A category opens an items screen of type 3 that carries the chosen category.
        showFilterDetail(3, category);
    }

    void onPriceSelected(Price price) {
        // The price screen is popped before the price is applied, and then a new type list
        // replaces the base screen.
        getChildFragmentManager().popBackStack();
        filterManager.applyPrice(price);
        showFilterTypes();
    }

    void onFilterTypeSelected(Integer type) {
        showFilterDetail(type, null);
    }

    void onFilterItemsSelected(Integer type, ArrayList items, Categories_0 category) {
        try {
            // Type 3 toggles the given category and pops one extra entry, so two detail screens
            // close instead of one. Other types store the checked items for that type.
            if(type == 3) {
                filterManager.toggleCategory(category);
                getChildFragmentManager().popBackStack();
            } else {
                filterManager.applyCheckedFilter(type, items);
            }

            getChildFragmentManager().popBackStack();
            showFilterTypes();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel and clear both only notify the close listener.
     */
    void onCancelClicked() {
        onCloseListener.onClose();
    }

    void onClearClicked() {
        onCloseListener.onClose();
    }

    public interface OnFiltersAppliedListener {
        void onFiltersApplied(SearchQuery params);
    }

    public interface OnFiltersCloseListener {
        void onClose();
    }

    private View rootView;

    /**
     * Removed before any view is made, so its restored child screens never subscribe without a
     * manager; the host builds a new one when filters are opened again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (filterManager == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, rootView);

        showFilterTypes();

        return rootView;
    }
}
