package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;
import io.realm.m;

public class ProductEntity extends RealmObject implements m {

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
    @Override
    public String b() {
        return id;
    }

    public void setName(String name) {
        d(name);
    }

    @Override
    public String c() {
        return name;
    }

    @Override
    public void c(String id) {
        this.id = id;
    }

    @Override
    public void d(String name) {
        this.name = name;
    }
}
