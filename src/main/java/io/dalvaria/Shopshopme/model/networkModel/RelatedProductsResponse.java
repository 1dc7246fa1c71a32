/*
 * Carries the related products as one list field. The list is returned and replaced as a whole,
 * with no filtering done here.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

/**
 * Products sharing a product's brand and categories.
 */
public class RelatedProductsResponse {
    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
