package io.dalvaria.Shopshopme.api;

import android.app.Application;

import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's favourites. The user is the one RealmStore holds, identified in Parse by
 * email. Favourite ids are cached locally so isFavourite answers at once; refresh reloads them
 * from Parse after a sign-in. Calls made while nobody is signed in fail with code 401.
 */
public class FavouritesRepository extends ApiInjector {

    public FavouritesRepository(Application application) {
        super(application);
    }

    public boolean isFavourite(Product product) {
        return cacheComponent.containsProductId(product);
    }

    public void addFavourite(Product product, ResultListener listener) {
        if (!cacheComponent.hasUser()) {
            listener.onResult(new ResponseCode(401, "not signed in"));
            return;
        }
        addFavouriteForUser(product, cacheComponent.getUserEmail(), listener);
    }

    /**
     * Used right after a sign-in, before refresh, with the email the user signed in with.
     */
    public void addFavouriteForUser(Product product, String email, ResultListener listener) {
        dataComponent.addFavourite(product, email);
        cacheComponent.saveProductId(product, new RealmStore.StoreCallback() {
            @Override
            public void onSuccess(Object object) {
                listener.onResponse(product);
            }

            @Override
            public void onError() {
                listener.onResult(new ResponseCode(0, "unexpected error"));
            }
        });
    }

    public void removeFavourite(Product product, ResultListener listener) {
        if (!cacheComponent.hasUser()) {
            listener.onResult(new ResponseCode(401, "not signed in"));
            return;
        }
        dataComponent.removeFavourite(product, cacheComponent.getUserEmail());
        cacheComponent.removeProductId(product, listener);
    }

    /**
     * Delivers the user's favourites as an ArrayList of FavouriteProduct, or code 404 when the user
     * has none.
     */
    public void loadFavouriteProducts(ResultListener listener) {
        if (!cacheComponent.hasUser()) {
            listener.onResult(new ResponseCode(401, "not signed in"));
            return;
        }
        String email = cacheComponent.getUserEmail();
        dataComponent.getUserFavourites(email, new ResultListener() {
            @Override
            public void onResult(ResponseCode code) {
                listener.onResult(code);
            }

            @Override
            public void onResponse(Object ids) {
                if (ids == null || ((List<String>) ids).isEmpty()) {
                    listener.onResult(new ResponseCode(404, "no favourites"));
                } else {
                    dataComponent.getFavouriteProducts((List<String>) ids, email, listener::onResponse);
                }
            }
        });
    }

    /**
     * Replaces the cached favourite ids with the signed-in user's ids from Parse.
     */
    public void refresh() {
        if (!cacheComponent.hasUser()) {
            return;
        }
        dataComponent.getUserFavourites(cacheComponent.getUserEmail(), new ResultListener() {
            @Override
            public void onResult(ResponseCode code) {
            }

            @Override
            public void onResponse(Object ids) {
                cacheComponent.clearProductIds(new ResultListener() {
                    @Override
                    public void onResult(ResponseCode code) {
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });
                if (ids != null) {
                    cacheComponent.saveProductIds(new ArrayList<>((List<String>) ids));
                }
            }
        });
    }
}
