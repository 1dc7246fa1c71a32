/*
 * Holds one stored search query. setQuery writes the text into the name field, which
 * RealmStore.containsSearchQuery matches on.
 */
package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;

public class SearchQueryEntity extends RealmObject {

    private String name;

    public String realmGet$name() {
        return name;
    }

    public void setQuery(String query) {
        realmSet$name(query);
    }

    public void realmSet$name(String query) {
        this.name = query;
    }
}
