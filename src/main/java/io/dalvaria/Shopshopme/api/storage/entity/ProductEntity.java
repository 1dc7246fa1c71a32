/*
 * Realm row for a product's id and name. ProductSaveTransaction writes it, and the async query in
 * RealmStore.loadProducts reads it.
 */
package io.dalvaria.Shopshopme.api.storage.entity;

import io.realm.RealmObject;

public class ProductEntity extends RealmObject {

    private String id;

    private String name;

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String realmGet$id() {
        return id;
    }

    /**
     * The name has a setter but no getName, so it can be read only through realmGet$name.
     */
    public void setName(String name) {
        realmSet$name(name);
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
