/*
 * Wraps the shops list of a response, each shop typed as Source, with a plain getter and setter.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Source;

import java.util.ArrayList;

public class GetAllShopsResponse {
    private ArrayList<Source> shops;
    public ArrayList<Source> getShops() {
        return shops;
    }

    public void setShops(ArrayList<Source> shops) {
        this.shops = shops;
    }
}
