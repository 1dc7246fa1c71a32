/*
 * Deletes every ProductIdEntity in one transaction and then notifies a ResultListener.
 * RealmStore.clearProductIds runs it synchronously.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.ApiInjector.ResultListener;
import io.dalvaria.Shopshopme.api.storage.entity.ProductIdEntity;
import io.realm.Realm;

final class ProductIdsClearTransaction implements Realm.Transaction {

    private final ResultListener callback;

    private ProductIdsClearTransaction(ResultListener callback) {
        this.callback = callback;
    }

    public static Realm.Transaction create(ResultListener callback) {
        return new ProductIdsClearTransaction(callback);
    }

    @Override
    public void execute(Realm realm) {
        realm.where(ProductIdEntity.class).findAll().deleteAllFromRealm();
        // This runs inside the transaction, before commit, and the listener gets null. It still
        // fires when there were no rows to delete.
        callback.onResponse(null);
    }
}
