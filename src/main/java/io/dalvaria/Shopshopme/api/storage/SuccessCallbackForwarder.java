/*
 * Adapts a ResultListener to Realm's async-transaction success hook for RealmStore.saveUser. The
 * matching failure path is ErrorCallbackForwarder.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.ApiInjector.ResultListener;
import io.realm.Realm;

final class SuccessCallbackForwarder implements Realm.Transaction.OnSuccess {

    private final ResultListener callback;

    private SuccessCallbackForwarder(ResultListener callback) {
        this.callback = callback;
    }

    public static Realm.Transaction.OnSuccess create(ResultListener callback) {
        return new SuccessCallbackForwarder(callback);
    }

    @Override
    public void onSuccess() {
        // Success carries no result value, so the listener gets onResponse with null.
        callback.onResponse(null);
    }

}
