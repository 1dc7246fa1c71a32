/*
 * Maps each emitted list of products to the Observable that the owning ShopRepository's
 * getProductsById returns. A stream of product lists can then continue as a further stream built
 * from that repository call.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

final class ProductListMapper implements Func1<ArrayList<Product>, Observable> {
    private final ShopRepository owner;

    private ProductListMapper(ShopRepository owner) {
        this.owner = owner;
    }

    public static Func1 create(ShopRepository owner) {
        return new ProductListMapper(owner);
    }

    @Override
    public Observable call(ArrayList<Product> products) {
        return owner.getProductsById(products);
    }
}
