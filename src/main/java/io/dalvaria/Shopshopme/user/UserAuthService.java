/*
 * Wraps the user and favourites repositories for the login screen: it registers a user and adds a
 * favourite for an email. Each method forwards result codes unchanged and reports success with a
 * null response.
 */
package io.dalvaria.Shopshopme.user;

import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.UserRepository;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.User;

class UserAuthService {
    private UserRepository userApi;
    private FavouritesRepository productApi;

    UserAuthService(UserRepository userApi, FavouritesRepository productApi) {
        this.userApi = userApi;
        this.productApi = productApi;
    }


    /**
     * The caller gets no payload, only the signal that the favourite call responded.
     */
    void likeProduct(Product product, String email, final ApiInjector.ResultListener listener) {
        productApi.addFavouriteForUser(product, email, new ApiInjector.ResultListener() {
            @Override
            public void onResult(ResponseCode code) {
                listener.onResult(code);
            }

            @Override
            public void onResponse(Object response) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * The request returned by addUser is executed at once, and any response body is replaced by
     * null before it reaches the caller.
     */
    void registerUser(User user, final ApiInjector.ResultListener listener) {
        userApi.addUser(user, new ApiInjector.ResultListener() {
            @Override
            public void onResult(ResponseCode code) {
                listener.onResult(code);
            }

            @Override
            public void onResponse(Object response) {
                listener.onResponse(null);
            }

        }).execute();
    }
}
