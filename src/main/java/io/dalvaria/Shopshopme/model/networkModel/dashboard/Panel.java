/*
 * Read-only holder of one dashboard row. The getters return the fields as stored, so type is
 * compared as a raw string, and items is null for a row that was given none.
 */
package io.dalvaria.Shopshopme.model.networkModel.dashboard;

import java.util.ArrayList;

/**
 * One row of the dashboard. type names the row: "slider" (picture slider), "queries" (titled tiles),
 * "product_group" (products matching query_string), "products" (popular offers) or "collections".
 * display_name is the row title; items carry the queries of the two query rows.
 */
public class Panel {
    private String display_name;

    private ArrayList<Items> items;

    private String query_string;

    private String type;

    public String getDisplay_name() {
        return display_name;
    }

    public ArrayList<Items> getItems() {
        return items;
    }

    public String getQuery_string() {
        return query_string;
    }

    public String getType() {
        return type;
    }
}
