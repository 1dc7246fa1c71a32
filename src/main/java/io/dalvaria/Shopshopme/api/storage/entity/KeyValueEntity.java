package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;

public class KeyValueEntity extends RealmObject {

    /**
     * The single value field is read through realmGet$value and written through realmSet$value.
     */
    public String realmGet$value() {
        return value;
    }

    private String value;

    public void realmSet$value(String value) {
        this.value = value;
    }
}
