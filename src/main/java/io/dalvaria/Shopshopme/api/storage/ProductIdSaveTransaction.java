/*
 * Stores one product id as a ProductIdEntity and then reports to a StoreCallback.
 * RealmStore.saveProductId runs it synchronously through executeTransaction.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.storage.entity.ProductIdEntity;
import io.dalvaria.Shopshopme.model.Product;
import io.realm.Realm;

final class ProductIdSaveTransaction implements Realm.Transaction {

    private final Product product;

    private final RealmStore.StoreCallback callback;

    private ProductIdSaveTransaction(Product product, RealmStore.StoreCallback callback) {
        this.product = product;
        this.callback = callback;
    }

    public static Realm.Transaction create(Product product, RealmStore.StoreCallback callback) {
        return new ProductIdSaveTransaction(product, callback);
    }

    @Override
    public void execute(Realm realm) {
        final ProductIdEntity entity = realm.createObject(ProductIdEntity.class);
        entity.setId(product.get_id());

        realm.copyToRealm(entity);
        // This runs inside execute, before the transaction commits, and the callback always gets
        // null rather than the new entity.
        callback.onSuccess(null);
    }
}
