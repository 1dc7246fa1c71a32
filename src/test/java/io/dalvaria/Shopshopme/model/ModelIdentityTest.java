/*
 * Checks the equality that HashSet relies on. Two Products with the same id but a different name,
 * price and image count as one, and so do KeyTags whose type and value differ only in letter case.
 * A clone of a Facets keeps a countries list equal to the original's.
 */
package io.dalvaria.Shopshopme.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Equal model values as hashed collections and copies see them. */
public class ModelIdentityTest {

    private static KeyTag tag(String type, String value) {
        KeyTag tag = new KeyTag();
        tag.setType(type);
        tag.setValue(value);
        return tag;
    }

    @Test
    public void equalProductsAndTagsAreOneInASet() {
        assertEquals(1, new HashSet<>(Arrays.asList(new Product("p001", "Shoe", 1.0, "a.png", "Shop"),
                new Product("p001", "Shoe (favourite)", 2.0, "b.png", "Shop"))).size());
        assertEquals(1, new HashSet<>(Arrays.asList(tag("brand", "Nike"), tag("Brand", "NIKE"))).size());
    }

    @Test
    public void aCopyOfFacetsKeepsItsCountries() throws Exception {
        Facets facets = Facets.createEmptyFacets();
        facets.setCountries(new ArrayList<>(Arrays.asList(new Country(), new Country())));
        assertEquals(facets.getCountries(), facets.clone().getCountries());
    }
}
