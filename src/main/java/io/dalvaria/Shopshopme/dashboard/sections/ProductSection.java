/*
 * Dashboard section holding a plain product list and its position, with no title. The list is kept
 * by reference.
 */
package io.dalvaria.Shopshopme.dashboard.sections;

import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

public class ProductSection implements Section {
    private ArrayList<Product> products;
    private Integer position;

    public ProductSection(ArrayList<Product> products, int position) {
        this.products = products;
        this.position = position;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }
}
