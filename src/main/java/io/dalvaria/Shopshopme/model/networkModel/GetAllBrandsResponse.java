/*
 * Carries the brand list as one field. getBrands returns that same list, not a copy, so callers
 * share it.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.Brand;

import java.util.ArrayList;

/**
 * Wrapper around the brand list. It is null until set.
 */
public class GetAllBrandsResponse {
    private ArrayList<Brand> brands;

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }
}
