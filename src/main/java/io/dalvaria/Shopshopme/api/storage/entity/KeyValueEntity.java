package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;
import io.realm.aa;

public class KeyValueEntity extends RealmObject implements aa {

    /**
     * The single value field is read through a() and written through a(String).
     */
    @Override
    public String a() {
        return value;
    }

    private String value;

    @Override
    public void a(String value) {
        this.value = value;
    }
}
