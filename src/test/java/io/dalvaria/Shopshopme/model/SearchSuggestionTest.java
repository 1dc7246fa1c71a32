/*
 * Builds SearchSuggestion values by setting their fields directly and checks how getType, getValue
 * and getSubcategory read them. For a category at level 1 the value is the parent and the name
 * becomes the subcategory, so "Shirts" under "Men" searches "Men". Brands keep their own name even
 * when they have a parent and level, and an unknown type string gives -1.
 */
package io.dalvaria.Shopshopme.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SearchSuggestionTest {

    private static SearchSuggestion suggestion(String name, String type, String parent, int level) {
        SearchSuggestion s = new SearchSuggestion();
        s.name = name;
        s.type = type;
        s.cat_parent = parent;
        s.cat_level = level;
        return s;
    }

    @Test
    public void subcategorySearchesItsParentWithTheSubcategory() {
        SearchSuggestion sub = suggestion("Shirts", "category", "Men", 1);
        assertEquals(SearchSuggestion.TYPE_CATEGORY, sub.getType());
        assertEquals("Men", sub.getValue());
        assertEquals("Shirts", sub.getSubcategory());

        SearchSuggestion top = suggestion("Men", "category", null, 0);
        assertEquals("Men", top.getValue());
        assertNull(top.getSubcategory());
    }

    @Test
    public void brandsAndShopsAreNeverSubcategories() {
        SearchSuggestion brand = suggestion("Nike", "brand", "Men", 1);
        assertEquals(SearchSuggestion.TYPE_BRAND, brand.getType());
        assertEquals("Nike", brand.getValue());
        assertNull(brand.getSubcategory());
        assertEquals(SearchSuggestion.TYPE_SHOP, suggestion("Souq", "shop", null, 0).getType());
        assertEquals(-1, suggestion("x", "other", null, 0).getType());
    }
}
