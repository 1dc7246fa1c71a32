/*
 * Pairs a Product with a flag saying whether it is online.
 */
package io.dalvaria.Shopshopme.model;

public class FavouriteProduct {
    private Product product;
    private boolean isOnline;

    /**
     * Goes through the setters; the Boolean argument is unboxed into the primitive field, so it
     * must not be null.
     */
    public FavouriteProduct(Product product, Boolean isOnline) {
        setProduct(product);
        setOnline(isOnline);
    }

    public Product getProduct() {
        return product;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
