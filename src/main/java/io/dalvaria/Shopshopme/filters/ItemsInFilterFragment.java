/*
 * Shows the choices of one filter type in a RecyclerView and reports the user's picks. Each
 * FilterState from FilterManager rebuilds the adapter and title for filterType: 2 lists categories
 * and forwards clicks to CategoryListener, 3 lists the subcategories of selectedCategory, and 0, 1
 * and 5 list brands, shops and genders. Apply sends checked flags, or for type 3 a trimmed clone
 * of the category, to ApplyListener; the dismiss icon calls DismissListener.
 */
package io.dalvaria.Shopshopme.filters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.fragments.v2.BaseFragment;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Categories_1;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class ItemsInFilterFragment extends BaseFragment{
    
    @Bind(R.id.recycler_view_filters)
    RecyclerView mRecyclerView;

    @Bind(R.id.button_filter_apply)
    FancyButton mApplyBtn;

    @Bind(R.id.text_filter_title)
    TextView mTitleTextView;

    private View rootView;
    private FilterManager filterManager;
    private Integer filterType;
    private FacetsDetailsAdapter adapter;
    private ItemsInFilterFragment.ApplyListener applyListener;
    private DismissListener dismissListener;

    /**
     * Used only for type 3, as the category whose subcategories are listed and trimmed on apply.
     */
    private Categories_0 selectedCategory;
    private ItemsInFilterFragment.CategoryListener categoryListener;

    /**
     * Collaborators live only in fields, not in the arguments Bundle, so an instance built any
     * other way has a null manager and null listeners; the system rebuilds one only inside a
     * recreated FiltersFragment, which removes itself before this view is made.
     */
    public static ItemsInFilterFragment newInstance(Integer filterType, FilterManager filterManager,
                                                    Categories_0 categories, ApplyListener applyListener,
                                                    CategoryListener categoryListener, DismissListener dismissListener) {

        ItemsInFilterFragment fragment = new ItemsInFilterFragment();
        fragment.filterManager = filterManager;
        fragment.filterType = filterType;
        fragment.applyListener = applyListener;
        fragment.categoryListener = categoryListener;
        fragment.selectedCategory = categories;
        fragment.dismissListener = dismissListener;

        return fragment;
    }

    /**
     * filterState is built from two seeded BehaviorRelays, so this subscription gets the current
     * state at once and a new one after each reload.
     */
    private void subscribeToFilterState(){
        filterManager.getFilterState().subscribe(ItemsFilterStateSubscriber.create(this));
    }
    
    void showFacets(FilterState state){
        // States can arrive while the fragment is detached, when getResources would throw; they
        // are dropped until it is added.
        if(this.isAdded()){
            if(this.filterType == 2) {
                // Only the category list gets a click callback, which leads to onCategorySelected.
                adapter = new FacetsDetailsAdapter(state, filterType, null, CategorySelectionCallback.create(this));
                mTitleTextView.setText(getResources().getString(R.string.categories));
            }else if(this.filterType == 3){
                adapter = new FacetsDetailsAdapter(state, filterType, selectedCategory, null);
                mTitleTextView.setText(getResources().getString(R.string.subCategories));
            }else{
                // Types not named below still get a new adapter but keep the previous title text.
                adapter = new FacetsDetailsAdapter(state, filterType, null, null);
                if(this.filterType == 0){
                    mTitleTextView.setText(getResources().getString(R.string.brands));
                }else if(this.filterType == 1){
                    mTitleTextView.setText(getResources().getString(R.string.shops));
                }else if(this.filterType == 5){
                    mTitleTextView.setText(getResources().getString(R.string.gender));
                }
            }
            mRecyclerView.setAdapter(adapter);
        }
    }

    void onCategorySelected(Categories_0 category){
        categoryListener.onCategorySelected(category);
    }

    @OnClick(R.id.image_dismiss_filters)
    public void dismissFiltersDialog(){
        dismissListener.onDismiss();
    }
    
    @OnClick(R.id.button_filter_apply)
    public void onApplyClicked(){
        if (this.filterType == 3){
            try {
                ArrayList<Categories_1> selectedCategoriesList = new ArrayList<Categories_1>();
                // Clones selectedCategory so trimming its subcategories leaves the field intact
                // for later rebuilds.
                Categories_0 clonedCategory = (Categories_0) selectedCategory.clone();
                // Checked flag i maps to subcategory i, so the adapter rows must follow
                // getCategories_1() order; flags [true, false, true] keep subcategories 0 and 2.
                for (int i=0; i<adapter.getCheckedStates().size(); i++) {
                    if (adapter.getCheckedStates().get(i)) {
                        selectedCategoriesList.add(clonedCategory.getCategories_1().get(i));
                    }
                }
                clonedCategory.setCategories_1(selectedCategoriesList);

                // Type 3 passes no flags; the trimmed category carries the choice.
                applyListener.onApply(this.filterType, null, clonedCategory);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }else {
            // The adapter comes from showFacets, so apply needs at least one FilterState to have
            // arrived.
            applyListener.onApply(this.filterType, adapter.getCheckedStates(), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filters_items, container, false);

        // Views are bound before the layout manager is set and before subscribing, since
        // showFacets may run at once and uses mRecyclerView and mTitleTextView.
        ButterKnife.bind(this, rootView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        subscribeToFilterState();

        return rootView;
    }


    /**
     * checkedFilters is set for every type but 3 and categories only for type 3; the other
     * argument is null.
     */
    public interface ApplyListener {
        void onApply(Integer type, ArrayList<Boolean> checkedFilters, Categories_0 categories);
    }

    /**
     * Receives a category picked from the type-2 list.
     */
    public interface CategoryListener {
        void onCategorySelected(Categories_0 category);
    }

    public interface DismissListener{
        void onDismiss();
    }
}
