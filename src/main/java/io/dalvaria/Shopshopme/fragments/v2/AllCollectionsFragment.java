/*
 * Loads every collection from ShopRepository and lists them in a vertical RecyclerView through
 * CollectionAdapter. DataFragment's loading, content and no-connection states are shown around the
 * request. onCreateView binds the views, sets the layout manager and starts loadData, which the
 * DataFragment retry handlers also call.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.adapters.CollectionAdapter;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.model.Collection;

import java.util.ArrayList;

public class AllCollectionsFragment extends DataFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void loadData() {
        // 1000 is the loading state, shown until the callback switches it.
        showState(1000);
        apiClient.loadAllCollections(getActivity(), new ShopRepository.ApiCallback() {
            @Override
            public void onSuccess(final Object result) {
                // The adapter starts on an empty list so the items can be added later as an insert
                // and animate in.
                final ArrayList<Collection> list = new ArrayList<>();
                // If the fragment is detached when the response arrives, the views are not touched
                // and the no-connection state is shown instead.
                if (isAdded() && getActivity() != null) {
                    final CollectionAdapter adapter = new CollectionAdapter(list, getActivity());
                    recyclerView.setAdapter(adapter);
                    recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator(new AccelerateInterpolator()));
                    recyclerView.getItemAnimator().setAddDuration(300);
                    recyclerView.getItemAnimator().setRemoveDuration(300);
                    recyclerView.getItemAnimator().setMoveDuration(300);
                    recyclerView.getItemAnimator().setChangeDuration(300);

                    showState(1002);
                    // After 100 ms the result is copied into the adapter's list and announced as
                    // one range insert from 0. For example, 8 collections become positions 0 to 7,
                    // which the slide-in animator plays with 300 ms durations.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list.addAll((ArrayList<Collection>) result);
                            adapter.notifyItemRangeInserted(0, list.size());
                        }
                    }, 100);
                } else {
                    showState(1001);
                }


            }

            @Override
            public void onError(ResponseCode responseCode) {
                showState(1001);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_categories, container, false);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadData();

        return rootView;

    }

}
