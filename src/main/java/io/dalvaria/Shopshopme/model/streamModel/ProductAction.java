/*
 * Plain holder for a product id and an action, in public fields named like the Parse keys.
 */
package io.dalvaria.Shopshopme.model.streamModel;

public class ProductAction {
    public String PRODUCT_ID;
    public String PRODUCT_ACTION;

}
