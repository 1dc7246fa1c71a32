/*
 * Dashboard section for a titled group of products with a subtitle and its position in the
 * dashboard. All values are set once in the constructor and only read afterwards. The product list
 * is held by reference, so changes made by the caller show through getProducts.
 */
package io.dalvaria.Shopshopme.dashboard.sections;

import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

public class ProductGroupSection implements Section {
    private String title;
    private String subtitle;
    private ArrayList<Product> products;
    private Integer position;

    public ProductGroupSection(String title, String subtitle, ArrayList<Product> products, int position) {
        this.title = title;
        this.subtitle = subtitle;
        this.products = products;
        this.position = position;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }
}
