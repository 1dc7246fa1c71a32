/*
 * Lists brand filter options from a Facets object in a RecyclerView through BrandFilterAdapter.
 * newInstance sets the facets, the already chosen brands and a selection listener. Every change
 * the adapter reports is passed straight on to that listener.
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
import io.dalvaria.Shopshopme.adapters.BrandFilterAdapter;
import io.dalvaria.Shopshopme.model.Brand;
import io.dalvaria.Shopshopme.model.Facets;

import java.util.ArrayList;

public class BrandsFacetsFragment extends BaseFragment {


    private ArrayList<Brand> brands;
    private View rootView;
    @Bind(R.id.facets_details_recycler_view)
    RecyclerView recyclerView;
    private Facets facets;
    private BrandSelectionListener brandListener;

    /**
     * Stores the values in plain fields rather than in the arguments Bundle. A fragment the system
     * recreates through its empty constructor therefore starts with them null.
     */
    public static BrandsFacetsFragment newInstance(Facets facets, ArrayList<Brand> brands,
                                                   BrandSelectionListener brandListener) {
        BrandsFacetsFragment fragment = new BrandsFacetsFragment();
        fragment.facets = facets;
        fragment.brands = brands;
        fragment.brandListener = brandListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_facets_details, container, false);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is only set while the fragment is attached; otherwise the list is left
        // empty.
        if (isAdded() && getActivity() != null && getActivity().getApplication()!= null ) {
            // facets and brandListener come from newInstance.
            recyclerView.setAdapter(new BrandFilterAdapter(facets.getBrand(), brands, getActivity(), new BrandFilterAdapter.OnBrandsChangedListener() {
                @Override
                public void onBrandsChanged(ArrayList<Brand> brands) {
                    // Forwards the adapter's brand list unchanged.
                    brandListener.onBrandsChanged(brands);
                }
            }));
        }
        return rootView;
    }

    public interface BrandSelectionListener {
        void onBrandsChanged(ArrayList<Brand> brands);
    }
}
