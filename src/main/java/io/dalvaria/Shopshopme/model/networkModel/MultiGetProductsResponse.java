/*
 * Carries the looked-up products as one list field. The getter returns that list itself, so its
 * order is the order in which it was set.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

/**
 * Products looked up by id, in the order the server returns them.
 */
public class MultiGetProductsResponse {
    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
