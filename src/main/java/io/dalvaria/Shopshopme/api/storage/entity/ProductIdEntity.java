package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;

public class ProductIdEntity extends RealmObject {

    private String id;

    /**
     * The id is read back only through a(); there is no getId.
     */
    public String a() {
        return id;
    }

    public void setId(String id) {
        b(id);
    }

    public void b(String id) {
        this.id = id;
    }
}
