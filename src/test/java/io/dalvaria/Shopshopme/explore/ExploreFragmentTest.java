/*
 * Runs the Explore tab inside HomeActivity against the backend catalogue. It checks the shop,
 * brand and category lists, their filters and fast-scroll letters, the search each row opens, the
 * category tree's "All" entries, the once-per-language tips, view rebuilding, and offline retry.
 * explore connects and switches the bottom navigation to Explore. find searches nested fragment
 * managers for a page, list waits until a page's RecyclerView shows a given row count, and opened
 * pops the next started SearchResultActivity intent. Fragments are looked up again after anything
 * that rebuilds views.
 */
package io.dalvaria.Shopshopme.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.search.SearchResultActivity;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/** Explore's tabs as HomeActivity hosts them, against the backend replacement's catalogue. */
public class ExploreFragmentTest extends TestHost {

    static HomeActivity explore() {
        // connect runs before the activity is built, so the pages start online and load their
        // lists.
        connect();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_explore);
        return home;
    }

    /** The fragment of that type, wherever the activity's fragments hold it. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Searches breadth-first: each visited fragment's children are appended to the same list.
        // An index loop is used because the list grows during the walk, which an iterator would
        // reject. Returns null if no fragment of the type exists.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    static void tab(HomeActivity home, int position) {
        ((TabLayout) home.findViewById(R.id.sliding_tabs)).getTabAt(position).select();
        // Selecting a tab only posts the page change. Idling the main looper lets the pager switch
        // and the page's fragment attach.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the list to show count rows, and for the second start-up load (the sticky broadcast's) to land. */
    public static RecyclerView list(Fragment page, int count) {
        // The page's view, its adapter and the row count must all be ready. Each is checked in
        // turn, because the view or adapter is null before the first load.
        waitUntil(count + " rows", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == count);
        // After the count first matches, a fixed half-second wait lets the second start-up load
        // replace the adapter. The count is then checked again on the final list.
        long end = System.currentTimeMillis() + 500;
        waitUntil("settled", () -> System.currentTimeMillis() > end);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Waits until the scrolled-to row is laid out, because findViewHolderForAdapterPosition
        // returns null before that.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.value_tv)).getText().toString();
    }

    static Intent opened(HomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String walkthrough(HomeActivity home) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns null when no walkthrough dialog is showing. Otherwise it reads the tip text and
        // taps "OK, got it", then idles so the dismissal finishes before the next step.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("walkthrough");
        if (dialog == null) {
            return null;
        }
        String shown = ((TextView) dialog.getDialog().findViewById(R.id.WalkthroughText)).getText().toString();
        dialog.getDialog().findViewById(R.id.okGotItBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void exploreShowsShopsBrandsAndCategoriesTabs() {
        HomeActivity home = explore();
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Shops", tabs.getTabAt(0).getText().toString());
        assertEquals("Brands", tabs.getTabAt(1).getText().toString());
        assertEquals("Categories", tabs.getTabAt(2).getText().toString());
        tab(home, 2);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        // The categories page starts with four root rows, which list() confirms.
        list(find(home, AllCategoriesFragment.class), 4);
    }

    @Test
    public void shopsAreListedOnceWithLetterBubbleFilterAndOpenShopSearch() {
        HomeActivity home = explore();
        AllShopsFragment shops = find(home, AllShopsFragment.class);
        // Five shops listed once, sorted so that Gadget Bay comes first and Style Hub last.
        RecyclerView list = list(shops, 5);
        assertEquals("Gadget Bay", text(list, 0));
        assertEquals("Style Hub", text(list, 4));

        VerticalRecyclerViewFastScroller scroller = shops.getView().findViewById(R.id.fast_scroller);
        // Scrolling the fast scroller near its bottom shows the last section's letter, "S".
        // Scrolling back to the top shows "G".
        scroller.scrollTo(0.99f, true);
        // The bubble's TextView is reached as the first child of the first child of the indicator
        // view.
        TextView bubble = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) shops.getView()
                .findViewById(R.id.fast_scroller_section_title_indicator)).getChildAt(0)).getChildAt(0);
        assertEquals("S", bubble.getText().toString());
        scroller.scrollTo(0f, true);
        assertEquals("G", bubble.getText().toString());

        ((EditText) shops.getView().findViewById(R.id.filterText)).setText("hub");
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent search = opened(home);
        assertEquals("Style Hub", search.getStringExtra("searchQuery"));
        assertEquals(2, search.getIntExtra("searchType", 0));
    }

    @Test
    public void brandsAreListedOnceFilteredAndOpenBrandSearch() {
        HomeActivity home = explore();
        tab(home, 1);
        AllBrandsFragment brands = find(home, AllBrandsFragment.class);
        RecyclerView list = list(brands, 8);
        assertEquals("Aurora", text(list, 0));
        ((EditText) brands.getView().findViewById(R.id.filterText)).setText("LU");
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent search = opened(home);
        assertEquals("Lumen", search.getStringExtra("searchQuery"));
        assertEquals(1, search.getIntExtra("searchType", 0));
    }

    @Test
    public void categoryTreeOpensWholeCategoryFromAllAndSubcategoryOtherwise() {
        HomeActivity home = explore();
        tab(home, 2);
        RecyclerView tree = list(find(home, AllCategoriesFragment.class), 4);
        assertEquals("Fashion", text(tree, 0));
        row(tree, 0).performClick();
        // Expanding Fashion adds an "All" row and the four subcategories below it: four roots plus
        // five rows gives nine.
        assertEquals(9, tree.getAdapter().getItemCount());
        assertEquals("All", text(tree, 1));
        assertEquals("Shoes", text(tree, 2));

        // Clicking "All" searches the whole category with type 3 and no subCategory extra. A
        // subcategory row adds the subcategory's name as that extra.
        row(tree, 1).findViewById(R.id.value_tv).performClick();
        Intent whole = opened(home);
        assertEquals("Fashion", whole.getStringExtra("searchQuery"));
        assertEquals(3, whole.getIntExtra("searchType", 0));
        assertFalse(whole.hasExtra("subCategory"));

        row(tree, 3).findViewById(R.id.value_tv).performClick();
        Intent sub = opened(home);
        assertEquals("Fashion", sub.getStringExtra("searchQuery"));
        assertEquals("Dresses", sub.getStringExtra("subCategory"));
    }

    @Test
    public void everyCategoryGetsOneAllEntryFirstAlsoAfterAReload() {
        HomeActivity home = explore();
        tab(home, 2);
        AllCategoriesFragment categories = find(home, AllCategoriesFragment.class);
        RecyclerView.Adapter first = list(categories, 4).getAdapter();
        connect(); // a reconnect reloads the tree
        // The reload is detected by the RecyclerView getting a different adapter instance from the
        // one captured before reconnecting.
        waitUntil("reload", () -> ((RecyclerView) categories.getView().findViewById(R.id.recycler_view)).getAdapter() != first);
        RecyclerView tree = list(categories, 4);
        // Roots are expanded from the last to the first, so each expansion only adds rows below
        // the roots that are still to be clicked, and their positions stay valid.
        for (int i = 3; i >= 0; i--) {
            row(tree, i).performClick();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < tree.getAdapter().getItemCount(); i++) {
            rows.add(text(tree, i));
        }
        // Each category shows exactly one "All" row, first under it, even after the tree was
        // reloaded.
        assertEquals(Arrays.asList("Fashion", "All", "Shoes", "Dresses", "Shirts", "Bags",
                "Electronics", "All", "Phones", "Laptops", "Headphones", "Home", "All", "Kitchen", "Furniture",
                "Lighting", "Sports", "All", "Fitness", "Outdoor"), rows);
    }

    @Test
    public void eachExploreTipShowsOncePerLanguage() {
        HomeActivity home = explore();
        Context app = RuntimeEnvironment.getApplication();
        // Each Explore tab shows its own tip the first time it is opened.
        assertEquals(app.getString(R.string.allShopsWalkthrough), walkthrough(home));
        tab(home, 1);
        assertEquals(app.getString(R.string.allBandsWalkthrough), walkthrough(home));
        tab(home, 2);
        assertEquals(app.getString(R.string.allCategoriesWalkthrough), walkthrough(home));

        BottomNavigationView nav = home.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_home);
        nav.setSelectedItemId(R.id.nav_explore);
        // Leaving Explore and returning to a tab whose tip was already shown brings no dialog.
        tab(home, 1);
        assertNull(walkthrough(home));

        PreferenceSettings.setLanguage(1000, home); // Arabic, as the settings screen stores it
        // After the language changes, re-entering Explore shows the shops tip again, so tips are
        // remembered per language.
        nav.setSelectedItemId(R.id.nav_home);
        nav.setSelectedItemId(R.id.nav_explore);
        assertEquals(app.getString(R.string.allShopsWalkthrough), walkthrough(home));
    }

    @Test
    public void pagesGoAndComeBackWithTheTabsView() {
        HomeActivity home = explore();
        ExploreFragment explore = find(home, ExploreFragment.class);
        list(find(home, AllShopsFragment.class), 5);
        // Detaching and reattaching ExploreFragment rebuilds its view and pager. The shops page is
        // found again and must sit directly inside the new pager.
        home.getSupportFragmentManager().beginTransaction().detach(explore).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(explore).commitNow();
        AllShopsFragment shops = find(home, AllShopsFragment.class);
        assertEquals(explore.getView().findViewById(R.id.viewpager), shops.getView().getParent());
        assertEquals("Gadget Bay", text(list(shops, 5), 0));
    }

    @Test
    public void offlineListShowsNoConnectionThenRetryLoadsIt() {
        // The active network is removed before the activity is built, so the shops page starts on
        // its no-connection layout.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = explore();
        AllShopsFragment shops = find(home, AllShopsFragment.class);
        View retry = shops.getView().findViewById(R.id.noConnectionLayout);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // A connected Wi-Fi network is installed before tapping retry, so the retry's load goes
        // through and the page first shows the waiting layout.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        assertEquals(View.VISIBLE, shops.getView().findViewById(R.id.waitingForResponseLayout).getVisibility());
        list(shops, 5);
        // Once the five shops are loaded, the no-connection layout is hidden.
        assertEquals(View.GONE, retry.getVisibility());
    }
}
