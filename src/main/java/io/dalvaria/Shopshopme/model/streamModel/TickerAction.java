/*
 * Pairs the action text with the product it concerns. Both are read-only and null when never
 * filled.
 */
package io.dalvaria.Shopshopme.model.streamModel;

import io.dalvaria.Shopshopme.model.Product;

/**
 * One recent user action on a product, such as "Liked", shown in the ticker.
 */
public class TickerAction {
    private String action;
    private Product product;

    public String getAction() {
        return action;
    }

    public Product getProduct() {
        return product;
    }
}
