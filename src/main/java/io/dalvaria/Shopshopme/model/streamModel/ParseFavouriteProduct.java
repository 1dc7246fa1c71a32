/*
 * Stores a user's favourite product as a Parse object of class FavouriteProduct, under the string
 * keys declared as constants. The Product-based constructor copies the id, title, shop, effective
 * price, image URL and user id once. Its setters are private, so the values aren't changed through
 * this class after construction. getQuery gives a typed query over the same Parse class to read
 * these records back.
 */
package io.dalvaria.Shopshopme.model.streamModel;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.dalvaria.Shopshopme.model.Product;

@ParseClassName("FavouriteProduct")
public class ParseFavouriteProduct extends ParseObject {
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String PRODUCT_TITLE = "PRODUCT_TITLE";
    public static final String PRODUCT_PRICE = "PRODUCT_PRICE";
    public static final String PRODUCT_IMAGE_URL = "PRODUCT_IMAGE_URL";
    public static final String USER_ID = "USER_ID";
    public static final String SHOP = "SHOP";


    /**
     * No-argument constructor, which the Parse SDK needs to build subclass instances from query
     * results.
     */
    public ParseFavouriteProduct() {
    }
    public ParseFavouriteProduct(Product product, String user_id) {
        this.setProductID(product.get_id());
        this.setProductTitle(product.getName());
        this.setProductShop(product.getSource());
        this.setProductEffectivePrice(product.getEffective_price());
        this.setUserID(user_id);
        // Prefers the medium resized image. Otherwise it falls back to the first raw image, which
        // needs getImages() to return a non-empty list.
        if (product.getResized_images() != null)
            this.setProductImageURL(product.getResized_images().getMedium());
        else
            this.setProductImageURL(product.getImages().get(0));

    }

    //Query Function*************
    public static ParseQuery<ParseFavouriteProduct> getQuery() {
        return ParseQuery.getQuery(ParseFavouriteProduct.class);
    }

    private void setProductEffectivePrice(double effectivePrice) {
        this.put(PRODUCT_PRICE, effectivePrice);
    }

    private void setProductID(String product_id) {
        this.put(PRODUCT_ID, product_id);
    }

    private void setProductImageURL(String image) {

        this.put(PRODUCT_IMAGE_URL, image);
    }

    private void setProductShop(String shop) {
        this.put(SHOP, shop);

    }

    private void setProductTitle(String name) {
        this.put(PRODUCT_TITLE, name);

    }

    private void setUserID(String user_id) {
        this.put(USER_ID, user_id);
    }

}
