package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;

public class ProductIdEntity extends RealmObject {

    private String id;

    /**
     * The id is read back only through realmGet$id(); there is no getId.
     */
    public String realmGet$id() {
        return id;
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void realmSet$id(String id) {
        this.id = id;
    }
}
