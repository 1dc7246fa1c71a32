package io.dalvaria.Shopshopme.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.dalvaria.Shopshopme.TestHost;

/** The parsing of a collection's query string into search parameters. */
public class AppUtilsTest extends TestHost {

    @Test
    public void collectionQueryGathersRepeatedKeysDecodesValuesAndKeepsEmptyOnes() throws Exception {
        Map<String, List<String>> params = AppUtils.parseQuery(
                "query=&categories_1[]=Laptops&brands%5B%5D=H%26M&categories_1[]=Home+Office&is_on_sale");
        assertEquals(Collections.singletonList(""), params.get("query"));
        assertEquals(Arrays.asList("Laptops", "Home Office"), params.get("categories_1[]"));
        assertEquals(Collections.singletonList("H&M"), params.get("brands[]"));
        assertEquals(Collections.singletonList(""), params.get("is_on_sale"));
        assertEquals(4, params.size());
    }
}
