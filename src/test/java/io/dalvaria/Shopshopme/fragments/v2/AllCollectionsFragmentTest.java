/*
 * Selects the collections item in HomeActivity's bottom bar and checks the collections list
 * through ExploreFragmentTest's lookup helpers. The list must have six rows. The first is titled
 * Summer Sale, and its image must finish loading as a BitmapDrawable. The sixth is Staff Picks,
 * which opens CollectionDetailsActivity with its key in COLLECTION_NAME.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.CollectionDetailsActivity;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.explore.ExploreFragmentTest;

/** The collections page as HomeActivity's bottom bar shows it, against the backend replacement. */
public class AllCollectionsFragmentTest extends TestHost {

    @Test
    public void collectionsAreListedWithImagesAndOpenTheirDetails() {
        connect();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_collections);
        RecyclerView list = ExploreFragmentTest.list(ExploreFragmentTest.find(home, AllCollectionsFragment.class), 6);
        View first = ExploreFragmentTest.row(list, 0);
        assertEquals("Summer Sale", ((TextView) first.findViewById(R.id.collectionTitle)).getText().toString());
        ImageView image = first.findViewById(R.id.collectionImage);
        // The image loads after the row appears, so the wait ends only once the ImageView holds a
        // bitmap drawable.
        waitUntil("collection image", () -> image.getDrawable() instanceof BitmapDrawable);
        // The collection without a query is among those listed.
        View staffPicks = ExploreFragmentTest.row(list, 5);
        assertEquals("Staff Picks", ((TextView) staffPicks.findViewById(R.id.collectionTitle)).getText().toString());

        staffPicks.performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The extra carries the collection's key, staff-picks, not its shown title.
        assertEquals("staff-picks", details.getStringExtra("COLLECTION_NAME"));
    }
}
