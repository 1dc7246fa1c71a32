/*
 * Wraps one Realm database in a singleton that is created on first use, and stores products,
 * product ids, search queries, keys and a user. Writes go through small Realm.Transaction classes,
 * some run synchronously and some asynchronously. Results come back through StoreCallback or
 * ResultListener, and reads query the same Realm instance directly.
 */
package io.dalvaria.Shopshopme.api.storage;

import android.content.Context;
import android.net.Uri;

import io.dalvaria.Shopshopme.api.ApiInjector.ResultListener;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.storage.entity.KeyValueEntity;
import io.dalvaria.Shopshopme.api.storage.entity.ProductEntity;
import io.dalvaria.Shopshopme.api.storage.entity.ProductIdEntity;
import io.dalvaria.Shopshopme.api.storage.entity.SearchQueryEntity;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.User;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class RealmStore {

    /**
     * The singleton is built on the first getInstance call, and the context passed on any later
     * call is ignored.
     */
    private static RealmStore instance;
    private Realm realm;
    private RealmStore() { }

    public static RealmStore getInstance(Context context) {
        if(instance == null) {
            instance = new RealmStore();

            // When a schema change needs a migration, the database file is deleted, so all stored
            // data is lost instead of migrated.
            RealmConfiguration realmConfig = new RealmConfiguration.Builder(context)
                    .name("default2")
                    .schemaVersion(2L)
                    .deleteRealmIfMigrationNeeded()
                    .build();

            instance.realm = Realm.getInstance(realmConfig);
        }

        return instance;
    }

    public void loadProducts(StoreCallback callback) {
        // The query returns at once with unloaded results, and ProductsQueryListener sends the
        // list once they load.
        final RealmResults<ProductEntity> results = realm.where(ProductEntity.class).findAllAsync();

        final RealmChangeListener listener = ProductsQueryListener.create(results, callback);

        results.addChangeListener(listener);
    }

    public Boolean hasUser() {
        return realm.where(UserEntity.class).findFirst() != null ? true : false;
    }

    public void saveUser(User user, ResultListener callback) {
        // Success reaches the listener as onResponse(null), and failure as onResult(null).
        realm.executeTransactionAsync(
                UserSaveTransaction.create(user),
                SuccessCallbackForwarder.create(callback),
                ErrorCallbackForwarder.create(callback));
    }

    public void clearProductIds(ResultListener callback) {
        realm.executeTransaction(ProductIdsClearTransaction.create(callback));
    }

    public void saveProductIds(ArrayList<String> ids) {
        // There is no callback, so the caller cannot tell when the ids are stored.
        realm.executeTransactionAsync(ProductIdListSaveTransaction.create(ids));
    }

    public void removeProductId(Product product, ResultListener callback) {
        try {
            // This only schedules the delete. onResponse(null) follows at once, before the row is
            // gone, and the catch sees only exceptions thrown while scheduling.
            realm.executeTransactionAsync(ProductIdDeleteTransaction.create(product));
            callback.onResponse(null);
        } catch(Exception e) {
            callback.onResult(new ResponseCode(0, "unexpected error"));
        }
    }

    public void saveProductId(Product product, StoreCallback callback) {
        realm.executeTransaction(ProductIdSaveTransaction.create(product, callback));
    }

    public boolean containsProductId(Product product) {
        final RealmQuery<ProductIdEntity> query = realm.where(ProductIdEntity.class).equalTo("id", product.get_id());
        return query.findAll().size() > 0;
    }

    public void saveProduct(Product product, StoreCallback callback) {
        // Success calls onSuccess(null), and failure calls onError() without passing the exception
        // on.
        realm.executeTransaction(ProductSaveTransaction.create(product), new Realm.Transaction.Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(Exception e) {
                callback.onError();
            }
        });
    }

    public void saveSearchQuery(String query) {
        // A new row is written every time, even when containsSearchQuery would already return
        // true.
        realm.executeTransactionAsync(SearchQuerySaveTransaction.create(query));
    }

    public boolean containsSearchQuery(String query) {
        // SearchQueryEntity keeps the query text in its name field.
        final RealmQuery<SearchQueryEntity> searchQueries = realm.where(SearchQueryEntity.class).equalTo("name", query);
        return searchQueries.findAll().size() > 0;
    }

    public boolean containsKey(String key) {
        // KeyValueEntity keeps the key in its value field.
        return realm.where(KeyValueEntity.class).equalTo("value", key).findFirst() != null;
    }

    public void addKey(String key) {
        realm.executeTransaction(r -> r.createObject(KeyValueEntity.class).realmSet$value(key));
    }

    /**
     * These four getters need hasUser() to be true, because findFirst returns null when no user is
     * stored. If several users were saved, the row findFirst returns is read.
     */
    public String getUserEmail() {
        final RealmQuery<UserEntity> query = realm.where(UserEntity.class);
        return query.findFirst().getEmail();
    }
    public String getUserFirstName() {
        final RealmQuery<UserEntity> query = realm.where(UserEntity.class);
        return query.findFirst().getFirstName();
    }
    public String getUserLastName() {
        final RealmQuery<UserEntity> query = realm.where(UserEntity.class);
        return query.findFirst().getLastName();
    }
    public Uri getUserPhotoUri() {
        final RealmQuery<UserEntity> query = realm.where(UserEntity.class);
        return Uri.parse(query.findFirst().getPhoto());
    }

    /**
     * onSuccess gets the product list from loadProducts and null from the save methods.
     */
    public interface StoreCallback {
        void onSuccess(Object object);
        void onError();
    }

}
