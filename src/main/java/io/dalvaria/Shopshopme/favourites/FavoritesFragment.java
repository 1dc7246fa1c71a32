/*
 * Screen that lists the user's favourite products in a two-column staggered grid, with a dialog to
 * remove one. Loading goes through sessionManager when the page becomes visible, when connectivity
 * changes, or after a successful sign-in. The callback picks a showState code from the outcome and
 * fills the grid. The adapter and the removal dialog share the favourites list, and the
 * connectivity receiver lives from onCreateView to onDestroyView.
 */
package io.dalvaria.Shopshopme.favourites;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.adapters.FavouriteProductAdapter;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.fragments.v2.FullScreenWalkThroughFragment;
import io.dalvaria.Shopshopme.model.FavouriteProduct;
import io.dalvaria.Shopshopme.user.LoginActivity;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.utils.AppUtils;
import io.dalvaria.Shopshopme.utils.NetworkStateReceiver;

import java.util.ArrayList;

public class FavoritesFragment extends DataFragment implements NetworkStateReceiver.NetworkStateListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.error_message)
    TextView errorMessage;

    @Bind(R.id.sign_in_button)
    Button signin;

    /**
     * Replaced by the list from each successful load; the adapter and the removal dialog both work
     * on that same list instance.
     */
    private ArrayList<FavouriteProduct> favourites = new ArrayList<>();

    private StaggeredGridLayoutManager layoutManager;

    private NetworkStateReceiver networkReceiver;

    /**
     * Set in onStart and never reset; it gates the walkthrough in setUserVisibleHint.
     */
    private boolean started;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    /**
     * Shows the walkthrough once per class and language. The key joins this class's name with the
     * current language code, so a change of language shows it again. The key is stored right after
     * showing, so later checks find it.
     */
    private void showWalkthroughIfNeeded() {
        if(!userApi.containsKey(this.getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()))) {
            FullScreenWalkThroughFragment.newInstance(getString(R.string.allFavoritesWalkthrough))
                    .show(getActivity().getSupportFragmentManager(), "walkthrough");
            userApi.addKey(this.getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()));
        }
    }

    @Override
    protected void loadData() {
        // State 1000 is set before the request and stays until one of the callbacks picks another
        // state.
        showState(1000);
        sessionManager.loadFavouriteProducts(new ApiInjector.ResultListener() {
            @Override
            public void onResult(ResponseCode code) {
                // Answers arriving after the view was destroyed find the view fields unbound.
                if (errorMessage == null) {
                    return;
                }
                switch (code.getCode()) {
                    // A 401 leaves the sign-in button's visibility alone, while a 404 hides it as
                    // well as showing the no-products text.
                    case 401:
                        errorMessage.setText(R.string.favorites_not_authorized);
                        showState(1003);
                        break;
                    case 404:
                        errorMessage.setText(R.string.favorites_no_products);
                        signin.setVisibility(View.GONE);
                        showState(1003);
                        break;
                    default:
                        showState(1004);
                        break;
                }
            }

            @Override
            public void onResponse(Object result) {
                // The unchecked cast assumes the session manager returns a FavouriteProduct list
                // for this call.
                favourites = (ArrayList<FavouriteProduct>) result;
                // Every successful load builds a fresh two-column vertical layout manager and
                // adapter, replacing the previous ones.
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(new FavouriteProductAdapter(favourites, getActivity(),
                        new FavouriteProductAdapter.OnFavouriteProductListener() {
                            @Override
                            public void onFavouriteClicked(final FavouriteProduct favourite) {
                                new MaterialDialog.Builder(getActivity())
                                        .title(R.string.deleteFromFavorites)
                                        .content(R.string.DeleteFromFavoritesMessage)
                                        .positiveText(R.string.ok)
                                        .negativeText(R.string.cancel)
                                        .positiveColorRes(R.color.accent)
                                        .neutralColorRes(R.color.accent)
                                        .negativeColorRes(R.color.accent)
                                        .theme(Theme.LIGHT)
                                        .callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                // The item leaves the local list before the server
                                                // request, so the grid updates at once. If it was
                                                // the last item, the empty state shows without
                                                // waiting for the answer.
                                                favourites.remove(favourite);
                                                if (favourites.size() < 1) {
                                                    errorMessage.setText(R.string.favorites_no_products);
                                                    signin.setVisibility(View.GONE);
                                                    showState(1003);
                                                }

                                                // This request's failure callback does nothing; only
                                                // a successful response records the analytics event
                                                // with the product name.
                                                sessionManager.removeFavourite(favourite.getProduct(), new ApiInjector.ResultListener() {
                                                    @Override
                                                    public void onResult(ResponseCode code) {
                                                    }

                                                    @Override
                                                    public void onResponse(Object result) {
                                                        AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity()
                                                                .getApplication())
                                                                .trackEvent("Product Removed From Favourites",
                                                                        favourite.getProduct().getName());
                                                    }
                                                });

                                                recyclerView.getAdapter().notifyDataSetChanged();
                                                super.onPositive(dialog);
                                            }
                                        }).show();
                            }
                        }));
                // The adapter's count decides the state: 1002 when there is at least one
                // favourite. Otherwise the no-products text shows, sign-in is hidden and the state
                // is 1003.
                if(recyclerView.getAdapter().getItemCount() > 0) {
                    showState(1002);
                } else {
                    errorMessage.setText(R.string.favorites_no_products);
                    signin.setVisibility(View.GONE);
                    showState(1003);
                }
            }
        });
    }

    void onSignInClicked(View view) {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, true);
        // onActivityResult matches request code 1 to reload after sign-in.
        startActivityForResult(loginIntent, 1);
    }

    @Override
    public void onNetworkStateChanged() {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the sign-in request reloads; a cancelled sign-in leaves the
        // current state.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        ButterKnife.bind(this, rootView);

        signin.setOnClickListener(FavoritesSignInClickListener.create(this));

        // Signed-in users never see the button. Signed-out users keep it unless a 404 or an empty
        // list hides it.
        if(userApi.hasUser()) {
            signin.setVisibility(View.GONE);
        }

        // Register receiver for changes network connectivity
        networkReceiver = new NetworkStateReceiver();
        // Any connectivity broadcast reloads the list. The receiver is unregistered in
        // onDestroyView, so each registration is paired with its view.
        networkReceiver.addListener(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
        ));

        // With no connection, state 1001 shows at once; the receiver reloads when connectivity
        // changes.
        if(!AppUtils.isNetworkConnected(getActivity())) {
            showState(1001);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view each time the fragment resumes.
        AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication())
                .trackScreen("Favorites screen");
    }

    @Override
    public void onStart() {
        super.onStart();

        started = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The favourites reload every time the page becomes visible. The walkthrough also waits
        // for onStart, because it needs the activity's fragment manager.
        if(isVisibleToUser) {
            loadData();

            if(started) {
                showWalkthroughIfNeeded();
            }
        }
    }
}
