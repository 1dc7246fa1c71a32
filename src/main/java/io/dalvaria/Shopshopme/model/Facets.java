/*
 * Gathers the filter options for a result set: lists of brands, shops as Source entries, top-level
 * categories and genders, plus a price object and a country list. The FILTER_TYPE codes pick among
 * them, and getArrayRepresentationFor turns a sequence of codes into the matching lists in the
 * same order, so callers can handle brand, shop, category and gender options through the shared
 * Filter type. createEmptyFacets and clone both build new holders whose lists can be changed
 * without touching another instance's lists.
 */
package io.dalvaria.Shopshopme.model;

import java.util.ArrayList;

public class Facets implements Cloneable {
    /**
     * Codes passed to getArrayRepresentationFor; NONE, SUB_CATEGORY and PRICE have no list there
     * and come back as null slots.
     */
    public static final transient int FILTER_TYPE_NONE = -1;
    public static final transient int FILTER_TYPE_BRAND = 0;
    public static final transient int FILTER_TYPE_SHOP = 1;
    public static final transient int FILTER_TYPE_CATEGORY = 2;
    public static final transient int FILTER_TYPE_SUB_CATEGORY = 3;
    public static final transient int FILTER_TYPE_PRICE = 4;
    public static final transient int FILTER_TYPE_GENDER = 5;

    /**
     * Any of these fields is null until set; only createEmptyFacets and clone fill them without a
     * setter.
     */
    private ArrayList<Brand> brand;
    private ArrayList<Source> source;
    private ArrayList<Categories_0> categories_0;
    private ArrayList<Gender> gender;
    private Price price;
    private ArrayList<Country> country;

    /**
     * Starts brand, source, categories_0 and gender as empty lists so callers can add to them at
     * once; price and country stay null.
     */
    public static Facets createEmptyFacets() {
        Facets facets = new Facets();
        facets.brand = new ArrayList<>();
        facets.source = new ArrayList<>();
        facets.categories_0 = new ArrayList<>();
        facets.gender = new ArrayList<>();
        return facets;
    }

    @Override
    public Facets clone() throws CloneNotSupportedException {
        Facets facets = new Facets();
        if (brand != null) {
            // ArrayList.clone is shallow: the copy gets its own list, but the Brand, Source,
            // Categories_0, Gender and Country elements are shared, so changing one element shows
            // in both holders. Fields that are null here stay null in the copy.
            facets.brand = (ArrayList<Brand>) brand.clone();
        }
        if (source != null) {
            facets.source = (ArrayList<Source>) source.clone();
        }
        if (categories_0 != null) {
            facets.categories_0 = (ArrayList<Categories_0>) categories_0
                    .clone();
        }
        if (gender != null) {
            facets.gender = (ArrayList<Gender>) gender.clone();
        }
        if (price != null) {
            facets.price = price.clone();
        }
        if (country != null) {
            facets.country = (ArrayList<Country>) country.clone();
        }
        return facets;
    }

    /**
     * Each code yields exactly one slot, so the result matches filters in size and order. For
     * example, codes [2, 4, 0] give [categories_0, null, brand].
     */
    public ArrayList<ArrayList<? extends Filter>> getArrayRepresentationFor(
            ArrayList<Integer> filters) {
        ArrayList<ArrayList<? extends Filter>> facets = new ArrayList<>();
        for (Integer integer : filters) {
            // Comparing the Integer with an int constant unboxes it, so codes compare by value.
            if (integer == Facets.FILTER_TYPE_BRAND) {
                facets.add(brand);
            } else if (integer == Facets.FILTER_TYPE_SHOP) {
                facets.add(source);
            } else if (integer == Facets.FILTER_TYPE_CATEGORY) {
                facets.add(categories_0);
            } else if (integer == Facets.FILTER_TYPE_GENDER) {
                facets.add(gender);
            } else {
                // Price, sub-category, none and any unknown code all land here.
                facets.add(null);
            }

        }
        return facets;
    }

    public ArrayList<Brand> getBrand() {
        return brand;
    }

    public ArrayList<Categories_0> getCategories_0() {
        return categories_0;
    }

    public ArrayList<Country> getCountries() {
        return country;
    }

    public ArrayList<Gender> getGender() {
        return gender;
    }

    public Price getPrice() {
        return price;
    }

    public ArrayList<Source> getSource() {
        return source;
    }

    public void setBrand(ArrayList<Brand> brand) {
        this.brand = brand;
    }

    public void setCategories_0(ArrayList<Categories_0> categories_0) {
        this.categories_0 = categories_0;
    }

    public void setCountries(ArrayList<Country> country) {
        this.country = country;
    }

    public void setGender(ArrayList<Gender> gender) {
        this.gender = gender;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setSource(ArrayList<Source> source) {
        this.source = source;
    }
}
