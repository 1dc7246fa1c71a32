/*
 * Adapts a ResultListener to Realm's async-transaction error hook for RealmStore.saveUser, and
 * pairs with SuccessCallbackForwarder.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.ApiInjector.ResultListener;
import io.realm.Realm;

final class ErrorCallbackForwarder implements Realm.Transaction.OnError {

    private final ResultListener callback;

    private ErrorCallbackForwarder(ResultListener callback) {
        this.callback = callback;
    }

    public static Realm.Transaction.OnError create(ResultListener callback) {
        return new ErrorCallbackForwarder(callback);
    }

    @Override
    public void onError(Throwable error) {
        // The Throwable is dropped, so the listener gets onResult with null and no error detail.
        callback.onResult(null);
    }

}
