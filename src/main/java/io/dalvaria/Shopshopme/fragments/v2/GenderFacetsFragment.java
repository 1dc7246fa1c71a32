/*
 * Lists gender filter options in a vertical list and reports the user's choice to a listener.
 * newInstance passes in the facets, the genders chosen so far and the listener as plain fields.
 * onCreateView builds the list with a GenderFilterAdapter over the gender facets. Each change the
 * adapter reports is passed on to onGendersSelected unchanged.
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
import io.dalvaria.Shopshopme.adapters.GenderFilterAdapter;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Gender;

import java.util.ArrayList;

public class GenderFacetsFragment extends BaseFragment {

    // Listener to notify parent(activity) once some selections have been made
    private GenderFacetsListener listener;

    // Data
    private Facets facets;
    /**
     * Passed to the adapter along with the gender facets; only newInstance sets it.
     */
    private ArrayList<Gender> genders;

    // Views
    private View rootView;

    @Bind(R.id.facets_details_recycler_view)
    RecyclerView recyclerView;

    public static GenderFacetsFragment newInstance(Facets facets, ArrayList<Gender> genders,
                                                   GenderFacetsListener listener) {
        GenderFacetsFragment fragment = new GenderFacetsFragment();
        fragment.facets = facets;
        fragment.genders = genders;
        fragment.listener = listener;
        return fragment;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_list_facets_details, container, false);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is set only while the fragment is attached to an activity that has an
        // application. Otherwise the list is returned with no adapter.
        if (isAdded() && getActivity() != null && getActivity().getApplication() != null) {
            recyclerView.setAdapter(
                    new GenderFilterAdapter(facets.getGender(), genders, getActivity(), new GenderFilterAdapter.OnGendersChangedListener() {
                        @Override
                        public void onGendersChanged(ArrayList<Gender> genders) {
                            // The adapter's list is forwarded as it is.
                            listener.onGendersSelected(genders);
                        }
                    }));
        }

        return rootView;
    }

    public interface GenderFacetsListener {

        void onGendersSelected(ArrayList<Gender> selectedGenders);
    }
}
