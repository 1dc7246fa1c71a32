/*
 * Saves a product's id and name as a ProductEntity. RealmStore.saveProduct runs it and passes
 * success or failure on to a StoreCallback.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.storage.entity.ProductEntity;
import io.dalvaria.Shopshopme.model.Product;
import io.realm.Realm;

final class ProductSaveTransaction implements Realm.Transaction {

    private final Product product;

    private ProductSaveTransaction(Product product) {
        this.product = product;
    }

    public static Realm.Transaction create(Product product) {
        return new ProductSaveTransaction(product);
    }

    @Override
    public void execute(Realm realm) {
        // The entity is built unmanaged with new, and copyToRealm then stores a managed copy of
        // it.
        final ProductEntity entity = new ProductEntity();
        entity.setId(product.get_id());
        entity.setName(product.getName());

        realm.copyToRealm(entity);
    }
}
