/*
 * Writes a list of product id strings as ProductIdEntity rows in one transaction.
 * RealmStore.saveProductIds runs it asynchronously with no callback.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.storage.entity.ProductIdEntity;
import io.realm.Realm;

import java.util.ArrayList;

final class ProductIdListSaveTransaction implements Realm.Transaction {

    private final ArrayList ids;

    private ProductIdListSaveTransaction(ArrayList ids) {
        this.ids = ids;
    }

    public static Realm.Transaction create(ArrayList ids) {
        return new ProductIdListSaveTransaction(ids);
    }

    @Override
    public void execute(Realm realm) {
        // Each element gets its own new row. An empty list writes nothing, and repeated ids are
        // not merged.
        for(String id : (ArrayList<String>)ids) {
            final ProductIdEntity entity = realm.createObject(ProductIdEntity.class);
            entity.setId(id);

            realm.copyToRealm(entity);
        }
    }
}
