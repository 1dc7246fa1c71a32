/*
 * Shows the category facets as an expandable list in which each top-level category carries its
 * subcategories. Before building CategoryExpandableAdapter, it inserts a synthetic first
 * subcategory into each top-level category. The entry is "clear" when the current selection for
 * that category holds as many subcategories as the facet, and "all" when the selection is missing
 * or partial. Changes reported by the adapter go straight to the listener from newInstance.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.adapters.CategoryExpandableAdapter;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Categories_1;

import java.util.ArrayList;

public class CategoriesFacetsFragment extends BaseFragment {

    /**
     * Current selection from newInstance. When it is null, every category gets the "all" entry.
     */
    private ArrayList<Categories_0> categories;
    private View rootView;
    @Bind(R.id.facets_details_recycler_view)
    RecyclerView recyclerView;
    private Facets facets;
    private CategorySelectionListener categoryListener;

    public static CategoriesFacetsFragment newInstance(Facets facets, ArrayList<Categories_0> categories,
                                                       CategorySelectionListener categoryListener) {
        CategoriesFacetsFragment fragment = new CategoriesFacetsFragment();
        fragment.facets = facets;
        fragment.categories = categories;
        fragment.categoryListener = categoryListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_facets_details, container, false);
        ButterKnife.bind(this, rootView);
       // The two entry labels come from string resources and are compared case-insensitively
       // below.
       String all= getResources().getString(R.string.all);
        String clear=getResources().getString(R.string.clear);
        for (Categories_0 cat : facets.getCategories_0()) {
            // A category is skipped if its first subcategory is already an "all" or "clear" entry,
            // so a second onCreateView on the same facets does not add the entry twice.
            if (cat.getCategories_1() == null || cat.getCategories_1().size()==0 || !(cat.getCategories_1().get(0).getName().equalsIgnoreCase(all) || cat.getCategories_1().get(0).getName().equalsIgnoreCase(clear))) {
                // A category without a subcategory list gets an empty one for the synthetic entry.
                if (cat.getCategories_1() == null) {
                    cat.setCategories_1(new ArrayList<Categories_1>());
                }
               Categories_0 filteredCat=null;

                if (categories != null) {
                    // Finds the selected category with the same name; if several match, the last
                    // one wins.
                    for (Categories_0 catt : categories) {
                        if (catt.getName().equalsIgnoreCase(cat.getName())) {
                            filteredCat = catt;
                        }
                    }
                    Categories_1 cat_1 = new Categories_1();
                    // Counts decide the label, using the facet's size taken before the new entry
                    // is inserted. For example, a facet category with 4 subcategories and a
                    // selected copy holding 4 gets "clear", while a copy holding 2 gets "all".
                    if (filteredCat == null || filteredCat.getCategories_1() == null || (cat.getCategories_1().size() != filteredCat.getCategories_1().size())) {
                        cat_1.setName(all);
                        cat_1.setCount(cat.getCount());
                        cat.getCategories_1().add(0, cat_1);
                    } else {
                        cat_1.setName(clear);
                        cat_1.setCount(cat.getCount());
                        cat.getCategories_1().add(0, cat_1);
                    }
                } else {
                    Categories_1 cat_1 = new Categories_1();
                    cat_1.setName(all);
                    cat_1.setCount(cat.getCount());
                    cat.getCategories_1().add(0, cat_1);
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CategoryExpandableAdapter(facets.getCategories_0(), categories, new CategoryExpandableAdapter.OnCategoriesChangedListener() {
            @Override
            public void onCategoriesChanged(ArrayList<Categories_0> categories) {
                categoryListener.onCategoriesChanged(categories);
            }
        }));
        // Keeps up to 10000 off-screen item views cached instead of handing them to the recycled
        // pool.
        recyclerView.setItemViewCacheSize(10000);
        return rootView;
    }

    public interface CategorySelectionListener {
        void onCategoriesChanged(ArrayList<Categories_0> categories);
    }
}
