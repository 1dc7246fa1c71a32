package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;
import io.realm.o;

public class ProductIdEntity extends RealmObject implements o {

    private String id;

    /**
     * The id is read back only through a(); there is no getId.
     */
    @Override
    public String a() {
        return id;
    }

    public void setId(String id) {
        b(id);
    }

    @Override
    public void b(String id) {
        this.id = id;
    }
}
