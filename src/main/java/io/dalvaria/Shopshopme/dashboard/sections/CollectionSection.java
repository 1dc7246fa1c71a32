/*
 * Dashboard section that carries a list of collections and its place in the dashboard. The list is
 * kept by reference.
 */
package io.dalvaria.Shopshopme.dashboard.sections;

import io.dalvaria.Shopshopme.model.Collection;

import java.util.ArrayList;

public class CollectionSection implements Section {
    private ArrayList<Collection> collections;
    /**
     * Stored boxed so getPosition can return Integer as Section requires; the constructor's int is
     * autoboxed.
     */
    private Integer position;
    public CollectionSection(ArrayList<Collection>collections, int position) {
        this.collections = collections;
        this.position = position;
    }

    @Override
    public Integer getPosition() {
        return this.position;
    }

    public ArrayList<Collection> getCollections() {
        return collections;
    }
}
