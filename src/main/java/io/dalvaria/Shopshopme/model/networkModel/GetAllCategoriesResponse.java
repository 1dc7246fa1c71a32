/*
 * Wraps the list of Categories_0 entries from a categories response, exposed through a plain
 * getter and setter.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Categories_0;

import java.util.ArrayList;

public class GetAllCategoriesResponse {
    private ArrayList<Categories_0> categories_0;

    public ArrayList<Categories_0> getCategories_0() {
        return categories_0;
    }

    public void setCategories_0(ArrayList<Categories_0> categories_0) {
        this.categories_0 = categories_0;
    }

}
