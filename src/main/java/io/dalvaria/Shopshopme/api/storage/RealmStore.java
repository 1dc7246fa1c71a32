package io.dalvaria.Shopshopme.api.storage;

import android.content.Context;
import android.net.Uri;

import io.dalvaria.Shopshopme.api.ApiInjector.ResultListener;
import io.dalvaria.Shopshopme.api.ResponseCode;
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

/**
 * Process-wide holder of one Realm; every method below runs against that same instance.
 */
public class RealmStore {

    private static RealmStore instance;
    private Realm realm;
    private RealmStore() { }

    /**
     * The context is read only on the first call; later calls return the existing store and ignore
     * their argument.
     */
    public static RealmStore getInstance(Context context) {
        if(instance == null) {
            instance = new RealmStore();

            RealmConfiguration realmConfig = new RealmConfiguration.Builder(context)
                    .a("default2")
                    .a(2L)
                    .a()
                    .b();

            instance.realm = Realm.b(realmConfig);
        }

        return instance;
    }

    /**
     * Products are not returned here; they reach the callback through ProductsQueryListener as an
     * ArrayList of Product with only ids set.
     */
    public void loadProducts(StoreCallback callback) {
        final RealmResults<ProductEntity> results = realm.b(ProductEntity.class).b();

        final RealmChangeListener listener = ProductsQueryListener.create(results, callback);

        results.a(listener);
    }

    public Boolean hasUser() {
        return realm.b(UserEntity.class).c() != null ? true : false;
    }

    /**
     * Runs asynchronously; success calls onResponse(null) and any error calls onResult(null).
     */
    public void saveUser(User user, ResultListener callback) {
        realm.executeTransactionAsync(
                UserSaveTransaction.create(user),
                SuccessCallbackForwarder.create(callback),
                ErrorCallbackForwarder.create(callback));
    }

    public void clearProductIds(ResultListener callback) {
        realm.a(ProductIdsClearTransaction.create(callback));
    }

    public void saveProductIds(ArrayList<String> ids) {
        realm.b(ProductIdListSaveTransaction.create(ids));
    }

    /**
     * Any exception becomes onResult with code 0; onResponse(null) follows only if the call
     * returns normally.
     */
    public void removeProductId(Product product, ResultListener callback) {
        try {
            realm.b(ProductIdDeleteTransaction.create(product));
            callback.onResponse(null);
        } catch(Exception e) {
            callback.onResult(new ResponseCode(0, "unexpected error"));
        }
    }

    /**
     * The callback fires from inside the transaction's execute, not after the transaction
     * completes.
     */
    public void saveProductId(Product product, StoreCallback callback) {
        realm.a(ProductIdSaveTransaction.create(product, callback));
    }

    /**
     * True for one or more matches; saveProductId stores without checking first, so the same id
     * can be present twice.
     */
    public boolean containsProductId(Product product) {
        final RealmQuery<ProductIdEntity> query = realm.b(ProductIdEntity.class).a("id", product.get_id());
        return query.a().size() > 0;
    }

    public void saveProduct(Product product, StoreCallback callback) {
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
        realm.b(SearchQuerySaveTransaction.create(query));
    }

    public boolean containsSearchQuery(String query) {
        // Matches on field "name" because SearchQueryEntity stores the query text there.
        final RealmQuery<SearchQueryEntity> searchQueries = realm.b(SearchQueryEntity.class).a("name", query);
        return searchQueries.a().size() > 0;
    }

    /**
     * Reads the same lookup that hasUser tests for null, so a stored user is a precondition for
     * these getters.
     */
    public String getUserEmail() {
        final RealmQuery<UserEntity> query = realm.b(UserEntity.class);
        return query.c().getEmail();
    }
    public String getUserFirstName() {
        final RealmQuery<UserEntity> query = realm.b(UserEntity.class);
        return query.c().getFirstName();
    }
    public String getUserLastName() {
        final RealmQuery<UserEntity> query = realm.b(UserEntity.class);
        return query.c().getLastName();
    }
    /**
     * Uri.parse needs a non-null string, so the stored photo must have been set.
     */
    public Uri getUserPhotoUri() {
        final RealmQuery<UserEntity> query = realm.b(UserEntity.class);
        return Uri.parse(query.c().getPhoto());
    }

    /**
     * onSuccess gets null from the save paths and an ArrayList of Product from loadProducts.
     */
    public interface StoreCallback {
        void onSuccess(Object object);
        void onError();
    }

}
