package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;

public class ProductEntity extends RealmObject {

    private String id;

    private String name;

    public String getId() {
        return b();
    }

    public void setId(String id) {
        c(id);
    }

    /**
     * b() reads id, c() reads name but c(String) writes id, and d writes name; the pairs do not
     * line up by letter.
     */
    public String b() {
        return id;
    }

    public void setName(String name) {
        d(name);
    }

    public String c() {
        return name;
    }

    public void c(String id) {
        this.id = id;
    }

    public void d(String name) {
        this.name = name;
    }
}
