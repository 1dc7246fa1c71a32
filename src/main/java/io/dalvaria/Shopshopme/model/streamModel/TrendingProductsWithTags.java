/*
 * Pairs a list of KeyTag entries with a product list in two public fields, without accessors.
 */
package io.dalvaria.Shopshopme.model.streamModel;

import io.dalvaria.Shopshopme.model.KeyTag;
import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

public class TrendingProductsWithTags {
    public ArrayList<KeyTag> keysTags;
    public ArrayList<Product> sortedProducts;
}
