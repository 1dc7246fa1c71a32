package io.dalvaria.Shopshopme.api;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Holds a repository instance and calls getProductsById on it.
 */
final class ProductListMapper implements Func1 {
    private final ShopRepository owner;

    private ProductListMapper(ShopRepository owner) {
        this.owner = owner;
    }

    public static Func1 create(ShopRepository owner) {
        return new ProductListMapper(owner);
    }

    @Override
    public Object call(Object o) {
        // The emitted item must be an ArrayList, or this cast throws.
        return owner.getProductsById((ArrayList) o);
    }
}
