/*
 * Holds an array of category strings, with accessors and a toString that prints them through
 * Arrays.toString.
 */
package io.dalvaria.Shopshopme.model.networkModel.dashboard;

import java.util.Arrays;

public class Query {

    /**
     * The setter stores the array reference it is given without copying.
     */
    private String[] Categories;

    public String[] getCategories() {
        return Categories;
    }

    public void setCategories(String[] categories) {
        Categories = categories;
    }

    @Override
    public String toString() {
        return "ClassPojo [Categories UAE_Eng = " + Arrays.toString(Categories) + "]";
    }
}
