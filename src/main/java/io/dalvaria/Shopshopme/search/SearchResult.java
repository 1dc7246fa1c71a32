/*
 * Holds a product list and its Facets. The constructor writes the user's price into those facets
 * in place, so facets must be non-null.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Price;
import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

public class SearchResult implements Cloneable {

    private ArrayList<Product> products;
    private Facets facets;

    public SearchResult(ArrayList<Product> products, Facets facets, Price userPrice) {
        this.products = products;
        this.facets = facets;
        this.facets.setPrice(userPrice);
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public Facets getFacets() {
        return facets;
    }

}
