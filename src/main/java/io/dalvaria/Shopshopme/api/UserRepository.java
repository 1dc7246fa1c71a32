package io.dalvaria.Shopshopme.api;

import android.app.Application;

import io.dalvaria.Shopshopme.model.User;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers signed-in users with the backend and keeps the user locally.
 */
public class UserRepository extends ApiInjector {

    public UserRepository(Application application) {
        super(application);
    }

    /**
     * Nothing is sent until execute is called. The user is posted to "users" (relative to the api
     * base URL) and, once the backend accepts it, stored as the signed-in user. The listener gets
     * onResponse(null) when both succeed, onResult otherwise.
     */
    public Request addUser(User user, ResultListener listener) {
        return () -> networkApi.addUser("users", user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> cacheComponent.saveUser(user, listener),
                        error -> listener.onResult(new ResponseCode(0, error.getMessage())));
    }

    public interface Request {
        void execute();
    }
}
