/*
 * Loads the dashboard through DashboardLoader from the backend that the test host serves. The test
 * checks that seven panels come out as seven sections in panel order, each of the expected section
 * type. It then spot-checks the contents of each kind of section: a query slide, a sale product
 * list, brand queries, a collection and a sorted product group.
 */
package io.dalvaria.Shopshopme.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.dashboard.sections.CollectionSection;
import io.dalvaria.Shopshopme.dashboard.sections.MultipleQueriesItem;
import io.dalvaria.Shopshopme.dashboard.sections.ProductGroupSection;
import io.dalvaria.Shopshopme.dashboard.sections.ProductSection;
import io.dalvaria.Shopshopme.dashboard.sections.QueriesSection;
import io.dalvaria.Shopshopme.dashboard.sections.Section;
import io.dalvaria.Shopshopme.dashboard.sections.TitledQueriesSection;
import io.dalvaria.Shopshopme.model.Product;

/** Each served dashboard panel becomes the section of its type, at its place, with its contents. */
public class DashboardLoaderTest extends TestHost {

    @Test
    public void eachPanelBecomesTheSectionOfItsTypeInPanelOrder() {
        List<ArrayList<Section>> answers = new ArrayList<>();
        // The observable's emissions are added to answers, and the test waits until the first one
        // arrives.
        new DashboardLoader(RuntimeEnvironment.getApplication()).fetchDashboard().subscribe(answers::add);
        waitUntil("the dashboard", () -> !answers.isEmpty());
        ArrayList<Section> sections = answers.get(0);
        assertEquals(7, sections.size());
        for (int i = 0; i < sections.size(); i++) {
            // Each section's position equals its index, so the list keeps panel order.
            assertEquals(i, (int) sections.get(i).getPosition());
        }

        // The second query in the first panel.
        MultipleQueriesItem slide = ((QueriesSection) sections.get(0)).getQueries().get(1);
        assertEquals("Dresses on sale", slide.getTitle());
        assertEquals("query=&categories_1[]=Dresses&is_on_sale=true", slide.getRawQuery());
        assertEquals("http://127.0.0.1:18080/images/panel-dresses-on-sale.png", slide.getImageUrl());

        ArrayList<Product> offers = ((ProductSection) sections.get(1)).getProducts();
        assertFalse(offers.isEmpty());
        for (Product product : offers) {
            // Sale is held as a string, so it is compared with "true".
            assertEquals("true", product.getIs_on_sale());
        }

        TitledQueriesSection brands = (TitledQueriesSection) sections.get(5);
        assertEquals("Top brands", brands.getTitle());
        assertEquals(5, brands.getQueries().size());
        assertEquals("query=&brands[]=Aurora", brands.getQueries().get(0).getRawQuery());

        ProductGroupSection electronics = (ProductGroupSection) sections.get(3);
        assertEquals("Electronics deals", electronics.getTitle());
        // The subtitle holds the group's raw query, and its sort=desc is checked against the
        // prices below.
        assertEquals("query=&categories_0[]=Electronics&sort=desc", electronics.getSubtitle());
        ArrayList<Product> products = electronics.getProducts();
        assertTrue(products.size() > 1);
        for (int i = 0; i < products.size(); i++) {
            assertEquals("Electronics", products.get(i).getCategories_0());
            // Each effective price is no greater than the one before it. The first item has
            // nothing to compare with.
            assertTrue(i == 0 || products.get(i - 1).getEffective_price() >= products.get(i).getEffective_price());
        }

        assertEquals("summer-sale", ((CollectionSection) sections.get(4)).getCollections().get(0).getName());
        assertTrue(sections.get(2) instanceof TitledQueriesSection);
        assertTrue(sections.get(6) instanceof ProductGroupSection);
    }
}
