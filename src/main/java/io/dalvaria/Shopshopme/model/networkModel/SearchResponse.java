/*
 * Holds a search response: the matching products, Facets and Facets_stats objects, paging values
 * and processing time. current_page, results and results_per_page are Strings, so any arithmetic
 * on paging needs parsing first. Every member is a plain field with a direct getter and setter,
 * with no validation or defaults. Each field therefore stays null until it is set.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Facets_stats;
import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

public class SearchResponse {

    private String current_page;

    /**
     * Facets and Facets_stats are only stored and returned here; no facet processing happens in
     * this class.
     */
    private Facets facets;

    private Facets_stats facets_stats;

    private String processing_time;

    private ArrayList<Product> products;

    private String results;

    private String results_per_page;

    public String getCurrent_page() {
        return current_page;
    }

    public Facets getFacets() {
        return facets;
    }

    public Facets_stats getFacets_stats() {
        return facets_stats;
    }

    public String getProcessing_time() {
        return processing_time;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public String getResults() {
        return results;
    }

    public String getResults_per_page() {
        return results_per_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setFacets(Facets facets) {
        this.facets = facets;
    }

    public void setFacets_stats(Facets_stats facets_stats) {
        this.facets_stats = facets_stats;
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

    public void setResults_per_page(String results_per_page) {
        this.results_per_page = results_per_page;
    }

}
