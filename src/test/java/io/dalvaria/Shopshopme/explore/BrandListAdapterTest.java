/*
 * Checks BrandListAdapter's section index, the letters the fast scroller's bubble shows.
 * getSections lists the distinct first letters of the names in list order, and
 * getSectionForPosition maps a row to its letter's index. The adapter reads the list it was given,
 * so filtering that list in place changes both.
 */
package io.dalvaria.Shopshopme.explore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import io.dalvaria.Shopshopme.TestHost;

/** The letter sections behind the fast scroller's bubble. */
public class BrandListAdapterTest extends TestHost {

    /**
     * Turns a row position into its bubble letter by looking up the row's section index in the
     * sections array.
     */
    static String letterAt(BrandListAdapter adapter, int position) {
        return (String) adapter.getSections()[adapter.getSectionForPosition(position)];
    }

    @Test
    public void sectionsAreFirstLettersInListOrderAndEachRowFindsItsLetter() {
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Aurora", "Asics", "Hearth", "Kestrel", "Kappa"));
        BrandListAdapter adapter = new BrandListAdapter(names, null);
        // Sections are the distinct first letters in the order they first appear. Aurora and Asics
        // share "A" and Kestrel and Kappa share "K", so five names give three sections.
        assertArrayEquals(new Object[]{"A", "H", "K"}, adapter.getSections());
        assertEquals("A", letterAt(adapter, 0));
        assertEquals("A", letterAt(adapter, 1));
        assertEquals("H", letterAt(adapter, 2));
        assertEquals("K", letterAt(adapter, 4));
        // past the end, where a scroller at its bottom lands: the last letter
        assertEquals("K", letterAt(adapter, 5));

        // filtered in place, as the filter box does it
        names.removeAll(Arrays.asList("Aurora", "Asics", "Kestrel"));
        assertEquals("H", letterAt(adapter, 0));
        assertEquals("K", letterAt(adapter, 1));
    }

    @Test
    public void aRowWithAnEmptyNameGetsTheLastLetter() {
        BrandListAdapter adapter = new BrandListAdapter(new ArrayList<>(Arrays.asList("Aurora", "", "Hearth")), null);
        // The empty name has no first letter, and that row maps to "H", the last of the two
        // sections.
        assertEquals("H", letterAt(adapter, 1));
    }
}
