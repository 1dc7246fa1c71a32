/*
 * Carries a product response: a Product list plus processing_time and results, both kept as plain
 * strings and reached through accessors.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

public class GetProductResponse {

    private String processing_time;

    private ArrayList<Product> products;

    private String results;

    public String getProcessing_time() {
        return processing_time;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }



    public String getResults() {
        return results;
    }

    public void setProcessing_time(String processing_time) {
        this.processing_time = processing_time;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setResults(String results) {
        this.results = results;
    }



    /**
     * Prints all three fields for logging. The products list prints through its own toString, so
     * how much detail appears depends on how Product formats itself.
     */
    @Override
    public String toString() {
        return "ClassPojo [results = " + results + ", processing_time = " + processing_time + ", products = " + products + "]";
    }
}
