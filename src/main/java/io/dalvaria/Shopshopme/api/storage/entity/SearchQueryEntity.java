package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;
import io.realm.v;

public class SearchQueryEntity extends RealmObject implements v {

    private String name;

    @Override
    public String a() {
        return name;
    }

    /**
     * The query is stored in the field called name, which is what RealmStore queries by.
     */
    public void setQuery(String query) {
        b(query);
    }

    @Override
    public void b(String query) {
        this.name = query;
    }
}
