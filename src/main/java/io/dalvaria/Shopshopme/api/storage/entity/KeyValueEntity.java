package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;

public class KeyValueEntity extends RealmObject {

    /**
     * The single value field is read through a() and written through a(String).
     */
    public String a() {
        return value;
    }

    private String value;

    public void a(String value) {
        this.value = value;
    }
}
