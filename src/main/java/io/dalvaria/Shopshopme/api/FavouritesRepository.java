package io.dalvaria.Shopshopme.api;

import android.app.Application;

import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.model.FavouriteProduct;
import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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
     * has none. A favourite is online while the catalogue still has its product.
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
                    dataComponent.getFavouriteProducts((List<String>) ids, email, favourites -> markOnline(favourites, listener));
                }
            }
        });
    }

    private void markOnline(ArrayList<FavouriteProduct> favourites, ResultListener listener) {
        ArrayList<String> ids = new ArrayList<>();
        for (FavouriteProduct favourite : favourites) {
            ids.add(favourite.getProduct().get_id());
        }
        networkApi.multiGetProducts(ids, ApiKeys.apiKey, PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application), PreferenceSettings.getCurrencyCode(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    for (FavouriteProduct favourite : favourites) {
                        favourite.setOnline(response.getProducts().contains(favourite.getProduct()));
                    }
                    listener.onResponse(favourites);
                }, error -> listener.onResult(new ResponseCode(0, error.getMessage())));
    }

    /**
     * Adds the signed-in user's ids from Parse to the cached favourite ids. Ids already cached stay,
     * since a like made as the user signed in may not have reached Parse yet.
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
                ArrayList<String> missing = new ArrayList<>();
                if (ids != null) {
                    for (String id : (List<String>) ids) {
                        Product product = new Product();
                        product.set_id(id);
                        if (!cacheComponent.containsProductId(product)) {
                            missing.add(id);
                        }
                    }
                }
                cacheComponent.saveProductIds(missing);
            }
        });
    }
}
