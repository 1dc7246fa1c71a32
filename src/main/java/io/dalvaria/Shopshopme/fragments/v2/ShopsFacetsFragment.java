/*
 * Lists shop sources as filter options and reports the selection to a listener. newInstance stores
 * the facets, the sources already chosen and the listener in fields. onCreateView fills a vertical
 * list through a FacetsAdapter built on the source facets. The adapter's change callback passes
 * each new list straight to onSourcesSelected.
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
import io.dalvaria.Shopshopme.adapters.FacetsAdapter;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Source;

import java.util.ArrayList;

public class ShopsFacetsFragment extends BaseFragment {

    // Listener to notify parent(activity) once some selections have been made
    private ShopsFacetsListener listener;

    // Data
    private Facets facets;
    /**
     * The sources chosen before this screen opened, handed to the adapter together with the facet
     * sources.
     */
    private ArrayList<Source> sources;

    // Views
    private View rootView;

    @Bind(R.id.facets_details_recycler_view)
    RecyclerView recyclerView;

    public static ShopsFacetsFragment newInstance(Facets facets, ArrayList<Source> sources,
                                                  ShopsFacetsListener listener) {
        ShopsFacetsFragment fragment = new ShopsFacetsFragment();
        fragment.facets = facets;
        fragment.sources = sources;
        fragment.listener = listener;
        return fragment;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Uses the same list layout as the gender screen; the two differ only in their adapter and
        // callback.
        rootView = inflater.inflate(R.layout.fragment_list_facets_details, container, false);
        ButterKnife.bind(this, rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Unlike the gender list, the adapter is set with no attachment check. facets comes from
        // newInstance.
        recyclerView.setAdapter(new FacetsAdapter(facets.getSource(), sources, getActivity(), new FacetsAdapter.FacetSelectionListener() {
                    @Override
                    public void onSelectionChanged(ArrayList<Source> sources) {
                        // The adapter's list is passed on without copying or filtering.
                        listener.onSourcesSelected(sources);
                    }
                }
        ));

        return rootView;
    }

    public interface ShopsFacetsListener {

        void onSourcesSelected(ArrayList<Source> sources);
    }
}
