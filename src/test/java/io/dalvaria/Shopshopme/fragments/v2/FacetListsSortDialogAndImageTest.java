/*
 * Mounts each facets fragment, the sort dialog and the product image fragment in a bare
 * FragmentActivity and drives them as a user would. show adds a fragment to a fresh host with
 * commitNow and then drains the main looper, so views and list rows exist before tapFirst or
 * findViewById runs. tapFirst clicks the checkbox of the first row in a facets list. In the first
 * test every facet callback appends to one shared list, so the assertion also checks the order of
 * the calls.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.model.Brand;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Gender;
import io.dalvaria.Shopshopme.model.Source;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

/** The facet lists, the sort dialog and the product image, each built by its newInstance. */
public class FacetListsSortDialogAndImageTest extends TestHost {

    /**
     * Builds a new activity on every call, so each shown fragment lives in its own host; getString
     * works on any of them.
     */
    static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * commitNow attaches the fragment at once; idling the main looper then runs the work it
     * posted, so the views and list rows are ready before the caller looks.
     */
    static <T extends Fragment> T show(T fragment) {
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Takes child 0 of the list, so it needs at least one laid-out row; with an empty facet list
     * getChildAt returns null and the click throws.
     */
    static void tapFirst(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.facets_details_recycler_view);
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
    }

    @Test
    public void facetListsShowTheFacetsAndReportATappedOne() {
        Facets facets = Facets.createEmptyFacets();
        Brand brand = new Brand();
        brand.setName("Aurora");
        facets.getBrand().add(brand);
        Source shop = new Source();
        shop.setName("Style Hub");
        facets.getSource().add(shop);
        Gender gender = new Gender();
        gender.setName("female");
        facets.getGender().add(gender);
        Categories_0 fashion = new Categories_0();
        fashion.setName("Fashion");
        facets.getCategories_0().add(fashion);

        // Each tap reports the list of checked facets, so three taps give three one-element lists
        // in brand, shop, gender order.
        List<Object> told = new ArrayList<>();
        tapFirst(show(BrandsFacetsFragment.newInstance(facets, new ArrayList<>(), told::add)));
        tapFirst(show(ShopsFacetsFragment.newInstance(facets, new ArrayList<>(), told::add)));
        tapFirst(show(GenderFacetsFragment.newInstance(facets, new ArrayList<>(), told::add)));
        assertEquals(Arrays.asList(Collections.singletonList(brand), Collections.singletonList(shop),
                Collections.singletonList(gender)), told);
        // A category that came without subcategories gets the synthetic "all" one.
        show(CategoriesFacetsFragment.newInstance(facets, new ArrayList<>(), told::add));
        assertEquals(host().getString(R.string.all), fashion.getCategories_1().get(0).getName());
    }

    @Test
    public void sortDialogShowsTheOrderAndReportsTheChoice() {
        List<String> told = new ArrayList<>();
        DialogFragment dialog = SortDialogFragment.newInstance("asc", told::add);
        dialog.show(host().getSupportFragmentManager(), "sort");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MaterialCheckBox) dialog.getView().findViewById(R.id.lowestCheckbox)).isChecked());
        dialog.getView().findViewById(R.id.layoutHighest).performClick();
        assertEquals(Collections.singletonList("desc"), told);
    }

    @Test
    public void productImageOpensTheViewerAtItsPosition() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:18080/images/a.png",
                "http://127.0.0.1:18080/images/b.png"));
        Fragment image = show(ProductImageFragment.newInstance(urls, 1));
        image.getView().performClick();
        Intent viewer = shadowOf(image.getActivity()).getNextStartedActivity();
        assertEquals(urls, viewer.getStringArrayListExtra("KEY_ARRAY_URL_IMAGE"));
        assertEquals(1, viewer.getIntExtra("KEY_CURRENT_INDEX_ARRAY_URL_IMAGE", -1));
    }
}
