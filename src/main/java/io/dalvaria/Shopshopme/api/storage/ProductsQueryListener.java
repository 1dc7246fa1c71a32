/*
 * Turns the async ProductEntity query from RealmStore.loadProducts into a list of Product models
 * for a StoreCallback. It acts only once: after the first loaded notification, it removes all
 * listeners from the results.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.storage.entity.ProductEntity;
import io.dalvaria.Shopshopme.model.Product;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;

final class ProductsQueryListener implements RealmChangeListener {

    private final RealmResults results;
    private final RealmStore.StoreCallback callback;

    private ProductsQueryListener(RealmResults results, RealmStore.StoreCallback callback) {
        this.results = results;
        this.callback = callback;
    }

    public static RealmChangeListener create(RealmResults results, RealmStore.StoreCallback callback) {
        return new ProductsQueryListener(results, callback);
    }

    @Override
    public void onChange(Object object) {
        // A change notification can arrive before the async query has finished. Returning here
        // waits for a later notification.
        if(!results.isLoaded()) {
            return;
        }

        final ArrayList<Product> products = new ArrayList<Product>();

        if(results.size() > 0) {
            final Iterator<ProductEntity> iterator = results.iterator();

            while(iterator.hasNext()) {
                final ProductEntity productEntity = iterator.next();
                final Product product = new Product();
                // Only the id is copied, so the stored name never reaches the Product.
                product.set_id(productEntity.getId());
                products.add(product);
            }
        }

        callback.onSuccess(products);

        // This removes every listener on these results, not just this one, so later changes are
        // not reported.
        results.removeChangeListeners();
    }
}
