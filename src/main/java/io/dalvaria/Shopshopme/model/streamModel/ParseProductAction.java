/*
 * Records one user action on a product as a Parse object of class ProductAction. The constructor
 * flattens the product's details plus language and country under string keys. It also derives the
 * discount amount and ratio from the list and effective prices. The action is meant to be one of
 * the PRODUCT_ACTION_* values, though setProductAction accepts any string. The setters are public,
 * so fields can still change before the object is saved.
 */
package io.dalvaria.Shopshopme.model.streamModel;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import io.dalvaria.Shopshopme.model.Product;

@ParseClassName("ProductAction")
public class ParseProductAction extends ParseObject {
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String PRODUCT_TITLE = "PRODUCT_TITLE";
    public static final String PRODUCT_ACTION = "PRODUCT_ACTION";
    /**
     * These are the action values stored under PRODUCT_ACTION. The shared action is spelled SHARE,
     * not SHARED, so readers must compare against the constant rather than its name.
     */
    public static final String PRODUCT_ACTION_VIEWED = "VIEWED";
    public static final String PRODUCT_ACTION_FAVORITE = "FAVORITE";
    public static final String PRODUCT_ACTION_SHARED = "SHARE";
    public static final String PRODUCT_ACTION_BOUGHT = "BOUGHT";
    public static final String PRODUCT_ACTION_DISCARDED = "DISCARDED";

    public static final String LANG = "LANG";
    public static final String COUNTRY = "COUNTRY";
    public static final String CATEGORY = "CATEGORY";
    public static final String SHOP = "SHOP";
    public static final String SALE_VALUE = "SALE_VALUE";
    public static final String SALE_RATIO = "SALE_RATIO";
    public static final String GENDER = "GENDER";
    public static final String BRAND = "BRAND";


    /**
     * No-argument constructor, which the Parse SDK needs to build instances from query results.
     */
    public ParseProductAction() {
    }

    public ParseProductAction(Product product, String action, String lang, String country) {
        this.setProductID(product.get_id());
        this.setProductTitle(product.getName());
        this.setProductAction(action);
        this.setProductLang(lang);
        this.setProductCountry(country);
        this.setProductCategory(product.getCategories_0());
        this.setProductShop(product.getSource());
        // Absolute discount: for example, list price 100.0 and effective price 80.0 give 20.0.
        this.setProductSaleValue(product.getList_price() - product.getEffective_price());
        // Fractional discount: for example, 1 - 80.0 / 100.0 = 0.2, meaning 20 percent off.
        this.setProductSaleRatio(1 - product.getEffective_price() / product.getList_price());
        this.setProductGender(product.getGender());
        this.setProductBrand(product.getBrand());
    }
    public String getProductAction() {
        return this.getString(PRODUCT_ACTION);
    }

    public String getProductID() {
        return this.getString(PRODUCT_ID);
    }

    public String getProductTitle() {
        return this.getString(PRODUCT_TITLE);
    }

    public void setProductAction(String action) {
        this.put(PRODUCT_ACTION, action);
    }

    public void setProductBrand(String brand) {
        this.put(BRAND, brand);
    }

    public void setProductCategory(String category) {
        this.put(CATEGORY, category);
    }

    public void setProductCountry(String country) {
        this.put(COUNTRY, country);
    }

    public void setProductGender(String gender) {
        // A null gender is skipped, so the GENDER key stays unset instead of holding null.
        if (gender != null)
            this.put(GENDER, gender);
    }

    public void setProductID(String product_id) {
        this.put(PRODUCT_ID, product_id);
    }

    public void setProductLang(String lang) {
        this.put(LANG, lang);
    }

    /**
     * Writes a String under the same SALE_VALUE key that setProductSaleValue fills with a double,
     * so whichever call runs last decides the stored type and value.
     */
    public void setProductSale(String sale)
    {
        this.put(SALE_VALUE, sale);

    }

    public void setProductSaleRatio(double sale_ratio) {
        this.put(SALE_RATIO, sale_ratio);
    }

    public void setProductSaleValue(double value) {
        this.put(SALE_VALUE, value);
    }

    public void setProductShop(String shop) {
        this.put(SHOP, shop);

    }

    public void setProductTitle(String title) {
        this.put(PRODUCT_TITLE, title);

    }
}
