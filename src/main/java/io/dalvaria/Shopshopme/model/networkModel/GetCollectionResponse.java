/*
 * Has the same shape as the all-collections response. A caller after the single collection reads
 * element 0 of getCollections, which may be null.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Collection;

import java.util.ArrayList;

/**
 * One collection, sent as the only element of the collections list.
 */
public class GetCollectionResponse {
    private ArrayList<Collection> collections;

    public ArrayList<Collection> getCollections() {
        return collections;
    }

    public void setCollections(ArrayList<Collection> collections) {
        this.collections = collections;
    }
}
