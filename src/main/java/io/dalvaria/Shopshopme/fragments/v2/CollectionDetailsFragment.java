/*
 * Shows one collection: its title, its description and a two-column staggered grid of products.
 * The collection id comes from the arguments, and loadData tracks an analytics event before
 * loading the collection. When the collection has a non-empty query, that query is parsed and run
 * as a product search whose results fill the grid; otherwise the grid shows the products the
 * collection carries. Both callbacks are LoginCallback objects that can open LoginActivity for a
 * product, and onActivityResult redraws the grid when that screen returns.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.model.Collection;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;
import io.dalvaria.Shopshopme.user.LoginActivity;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionDetailsFragment extends DataFragment {
    @Bind(R.id.collectionTitleTV)
    TextView collectionTitleTV;
    @Bind(R.id.collectionDescriptionTV)
    TextView collectionDescriptionTV;

    /**
     * Read in onCreate, so it is set before onCreateView calls loadData.
     */
    private String collectionId;
    private RecyclerView productsView;

    /**
     * The id goes in the arguments Bundle, which onCreate reads, also in a fragment the system
     * recreates.
     */
    public static CollectionDetailsFragment newInstance(String collection) {
        CollectionDetailsFragment fragment = new CollectionDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("COLLECTION_NAME", collection);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null when the fragment came from newInstance.
        collectionId = getArguments().getString("COLLECTION_NAME");
    }

    @Override
    protected void loadData() {
        showState(1000);

        // Every load, including a retry, sends one "Collection Opened" event with the id.
        AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication()).trackEvent("Collection Opened", collectionId);

        apiClient.loadCollection(collectionId, getActivity(), new LoginCallback() {
            @Override
            public void onSuccess(Object result) {
                // A response arriving after the fragment has left its activity is dropped without
                // changing state.
                if (!isAdded() || getActivity() == null || getActivity().getApplication() == null) {
                    return;
                }

                final ArrayList<Collection> response = (ArrayList<Collection>) result;
                // Only the first collection of the result is shown. An empty or null result shows
                // the no-data state 1003.
                if (response != null && response.size() > 0) {
                    Collection collection = response.get(0);

                    // The content state 1002 is shown before the grid has products. In the query
                    // case the grid fills only when the search returns.
                    showState(1002);
                    collectionTitleTV.setText(collection.getDisplay_name());
                    collectionDescriptionTV.setText(collection.getDescription());

                    if (collection.getQuery() != null && !collection.getQuery().isEmpty()) {
                        Map<String, List<String>> map = null;
                        try {
                            // If parsing throws, map stays null and is passed to searchFromQuery
                            // as it is.
                            map = AppUtils.parseQuery(collection.getQuery());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        apiClient.searchFromQuery(map, getActivity(), new LoginCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                if (!isAdded() || getActivity() == null) {
                                    return;
                                }
                                // Here this is the nested LoginCallback, not the fragment, so the
                                // listener receives a callback object that has openLogin.
                                productsView.setAdapter(new ProductGridAdapter(((SearchResponse) result).getProducts(), getActivity(), getActivity().getApplication(), NestedCollectionProductListener.create(this)));

                            }

                            @Override
                            public void onError(ResponseCode responseCode) {
                                // A failed search shows the no-data state, while a failed
                                // collection load shows the no-connection state.
                                showState(1003);
                            }

                            // Opens the login screen for the given product and waits for its result.
                            void openLogin(Product product) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, true);
                                intent.putExtra("product_id", product);
                                // Uses request code 1. onActivityResult ignores the codes and
                                // redraws the grid for any result.
                                startActivityForResult(intent, 1);
                            }
                        });
                    } else {
                        // Without a query, the products embedded in the collection are shown, and
                        // the listener receives the outer callback.
                        productsView.setAdapter(new ProductGridAdapter(collection.getProducts(), getActivity(), getActivity().getApplication(), CollectionProductListener.create(this)));
                    }
                } else {
                    showState(1003);
                }

            }

            @Override
            public void onError(ResponseCode responseCode) {
                showState(1001);
            }

            // Opens the login screen for the given product and waits for its result.
            void openLogin(Product product) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, true);
                intent.putExtra("product_id", product);
                startActivityForResult(intent, 1);
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collection_details, container, false);
        ButterKnife.bind(this, rootView);

        productsView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        productsView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        loadData();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request or result code, makes the grid redraw all
        // of its items.
        productsView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The load callbacks, which also open the login screen for a product in the grid.
     */
    abstract class LoginCallback implements ShopRepository.ApiCallback {
        /**
         * Each load callback implements this, so a product listener holding the callback can start
         * login for a product.
         */
        abstract void openLogin(Product product);
    }

}
