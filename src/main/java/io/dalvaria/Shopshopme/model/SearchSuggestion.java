/*
 * Represents a search suggestion whose type string maps to an int code; category suggestions below
 * the top level resolve to their parent as value.
 */
package io.dalvaria.Shopshopme.model;

public class SearchSuggestion {
    /**
     * These codes differ from the FILTER_TYPE codes in Facets, so the two sets must not be used in
     * place of each other.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_SHOP = 1;
    public static final int TYPE_BRAND = 2;
    public String name;
    public String type;
    public String cat_parent;
    public int cat_level;

    public String getSubcategory() {
        return (getType() == TYPE_CATEGORY && cat_level > 0) ? name : null;
    }

    public int getType() {
        // Matches the type string case-sensitively; any other string gives -1.
        switch (type) {
            case "brand":
                return TYPE_BRAND;
            case "category":
                return TYPE_CATEGORY;
            case "shop":
                return TYPE_SHOP;
            default:
                return -1;
        }
    }

    public String getValue() {
        // A category with cat_level 1, name "Sneakers" and cat_parent "Shoes" gives value "Shoes",
        // and getSubcategory gives "Sneakers"; every other suggestion gives its name here and null
        // there.
        return (getType() == TYPE_CATEGORY && cat_level > 0) ? cat_parent : name;
    }
}
