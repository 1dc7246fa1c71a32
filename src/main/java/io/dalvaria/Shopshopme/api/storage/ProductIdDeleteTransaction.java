/*
 * Deletes one stored ProductIdEntity whose id matches the given product's id.
 * RealmStore.removeProductId runs it on Realm's background transaction thread.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.storage.entity.ProductIdEntity;
import io.dalvaria.Shopshopme.model.Product;
import io.realm.Realm;
import io.realm.RealmQuery;

final class ProductIdDeleteTransaction implements Realm.Transaction {

    private final Product product;

    private ProductIdDeleteTransaction(Product product) {
        this.product = product;
    }

    public static Realm.Transaction create(Product product) {
        return new ProductIdDeleteTransaction(product);
    }

    @Override
    public void execute(Realm realm) {
        final RealmQuery<ProductIdEntity> query = realm.where(ProductIdEntity.class).equalTo("id", product.get_id());
        // Only the first match is deleted, so if the same id was saved more than once, the other
        // rows stay.
        final ProductIdEntity entity = query.findAll().first();
        entity.deleteFromRealm();
    }
}
