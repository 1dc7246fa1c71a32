/*
 * Keeps one user's favourite product ids as a Parse object of class UsersFavourites: a user id
 * plus an array under PRODUCTS_IDS. The constructor starts that array with a single id through
 * Parse's add, which appends to the array field. getProductsIDs reads the array back, and getQuery
 * gives a typed query over this class.
 */
package io.dalvaria.Shopshopme.model.streamModel;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

@ParseClassName("UsersFavourites")
public class ParseUsersFavourites extends ParseObject {
    public static final String USER_ID = "USER_ID";
    public static final String PRODUCTS_IDS = "PRODUCTS_IDS";

    public ParseUsersFavourites() {
    }

    public ParseUsersFavourites(String user_id, String product_id) {
        this.setUserID(user_id);
        this.addProductID(product_id);
    }
    //Query Function************************
    public static ParseQuery<ParseUsersFavourites> getQuery() {
        return ParseQuery.getQuery(ParseUsersFavourites.class);
    }

    private void addProductID(String product_id) {
        this.add(PRODUCTS_IDS, product_id);
    }

    private void setUserID(String user_id) {
        this.put(USER_ID, user_id);
    }

    /**
     * Returns the PRODUCTS_IDS array as a List, the same array that addProductID appends to.
     */
    public List<String> getProductsIDs() {
        return this.getList(PRODUCTS_IDS);
    }

}
