/*
 * Carries the collections list as one field. getCollections returns that same list, so changes
 * made through it are seen by every holder of this response.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Collection;

import java.util.ArrayList;

/**
 * Wrapper around the collection list. It is null until set.
 */
public class GetAllCollectionsResponse {
    private ArrayList<Collection> collections;

    public ArrayList<Collection> getCollections() {
        return collections;
    }

    public void setCollections(ArrayList<Collection> collections) {
        this.collections = collections;
    }
}
