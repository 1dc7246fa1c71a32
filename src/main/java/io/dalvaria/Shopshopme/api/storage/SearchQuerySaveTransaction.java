/*
 * Saves one search query string as a new SearchQueryEntity. RealmStore.saveSearchQuery runs it
 * asynchronously.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.api.storage.entity.SearchQueryEntity;
import io.realm.Realm;

final class SearchQuerySaveTransaction implements Realm.Transaction {

    private final String query;

    private SearchQuerySaveTransaction(String query) {
        this.query = query;
    }

    public static Realm.Transaction create(String query) {
        return new SearchQuerySaveTransaction(query);
    }

    @Override
    public void execute(Realm realm) {
        // The entity is unmanaged until copyToRealm. No existing row is checked, so a repeated
        // query adds another row.
        final SearchQueryEntity entity = new SearchQueryEntity();
        entity.setQuery(query);

        realm.copyToRealm(entity);
    }
}
