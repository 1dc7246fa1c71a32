/*
 * Runs the home tab inside a real HomeActivity against the backend's dashboard panels. open and
 * found locate the DashboardFragment through the pager's page tag, and found must be called again
 * whenever the activity is recreated. row scrolls the outer RecyclerView and idles the main looper
 * so the holder at that position is laid out, and awayAndBack forces a row to be recycled and
 * bound again. The tests cover the offline-to-online redraw count, the slider's ten-second timer
 * across binding and teardown, the click targets of each section, sign-in before favouriting, and
 * nested scroll positions.
 */
package io.dalvaria.Shopshopme.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.UUID;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.CollectionDetailsActivity;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.search.SearchResultActivity;
import io.dalvaria.Shopshopme.user.LoginActivity;

/** The home tab as HomeActivity hosts it, loaded from the backend replacement's dashboard panels. */
public class DashboardFragmentTest extends TestHost {
    /**
     * The raw queries of the three slides, in pager order. The current pager item is taken modulo
     * 3, so a pager that has advanced past the third slide still maps back to the right query.
     */
    private static final String[] SLIDES = {"query=&categories_1[]=Phones",
            "query=&categories_1[]=Dresses&is_on_sale=true", "query=&categories_1[]=Outdoor"};

    /**
     * controller, home and dashboard are reassigned by open and found, and every helper reads
     * them, so a test must call open or openLoaded first.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private DashboardFragment dashboard;

    private void open() {
        // setup() runs the activity through create, start and resume, so the pager has added its
        // first page by the time found runs.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        found();
    }

    private void found() {
        home = controller.get();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds page 0 without holding a reference to the adapter.
        dashboard = (DashboardFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.homeViewPager + ":0");
    }

    private void openLoaded() {
        connect();
        open();
        // The dashboard counts as loaded as soon as the adapter has at least one row.
        waitUntil("the dashboard", () -> dashboard.mRecyclerView.getAdapter().getItemCount() > 0);
    }

    @SuppressWarnings("unchecked")
    private <T extends RecyclerView.ViewHolder> T row(int position) {
        // scrollToPosition alone only requests a layout. Idling the main looper for 50 ms lets
        // that layout run, so the holder exists when it is looked up.
        dashboard.mRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Returns null if the position was not laid out. The unchecked cast lets callers assign
        // the holder straight to the subclass they expect.
        return (T) dashboard.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Scrolls the dashboard down to its end and back up, so the row's holder is recycled and bound again. */
    private <T extends RecyclerView.ViewHolder> T awayAndBack(int position) {
        // The dashboard has seven rows, positions 0 to 6. Walking to the last row and back pushes
        // the starting row off screen and then rebinds it.
        for (int i = position; i < 7; i++) {
            row(i);
        }
        for (int i = 6; i > position; i--) {
            row(i);
        }
        return row(position);
    }

    private static View cell(RecyclerView list, int position) {
        // Assumes the nested list has laid out that position. Otherwise
        // findViewHolderForAdapterPosition returns null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent started(Class<?> screen) {
        // Pops the oldest activity start the shadow recorded, so each call checks the next
        // navigation in click order.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String rawQuery(Intent intent) {
        return intent.getStringExtra("search_raw_query_string");
    }

    private int visible(int id) {
        return dashboard.getView().findViewById(id).getVisibility();
    }

    @Test
    public void showsItsSectionsInOrderOfflineUntilReconnectedAndReloadsOnceOnRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Removing the active network and sending a sticky no-connectivity broadcast before open
        // means the fragment starts in the offline state instead of loading.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        open();
        assertEquals(View.VISIBLE, visible(R.id.noConnectionLayout));

        // A one-element array is used so the anonymous observer can increment the count.
        int[] redraws = {0};
        dashboard.mRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        shadowOf(manager).setActiveNetworkInfo(network);
        connect();
        // Exactly one onChanged after reconnecting shows that the reconnect triggers a single
        // reload.
        waitUntil("the dashboard", () -> redraws[0] == 1);
        assertEquals(View.VISIBLE, visible(R.id.displayingResponseLayout));
        assertEquals(View.GONE, visible(R.id.noConnectionLayout));
        // The seven expected holder types, in order, pin both the section count and which layout
        // each panel gets.
        Class<?>[] rows = {DashboardAdapter.SlidingPanelHolder.class, DashboardAdapter.SingleQueryHolder.class,
                DashboardAdapter.MultipleQueriesHolder.class, DashboardAdapter.SearchSectionHolder.class,
                DashboardAdapter.CollectionsListHolder.class, DashboardAdapter.MultipleQueriesHolder.class,
                DashboardAdapter.SearchSectionHolder.class};
        assertEquals(rows.length, dashboard.mRecyclerView.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], row(i).getClass());
        }

        dashboard.getView().findViewById(R.id.buttonRefresh).performClick();
        waitUntil("the reload", () -> redraws[0] >= 2);
        // The refresh button should reload once. The wait stops at two redraws, and this assertion
        // rejects a burst that had already reached three.
        assertEquals(2, redraws[0]);
    }

    @Test
    public void sliderAdvancesOnceEveryTenSecondsAndASlideOpensSearchForItsQuery() {
        openLoaded();
        DashboardAdapter.SlidingPanelHolder slider = row(0);
        // The slider's timer runs on the main looper, so idling it for a fixed time stands in for
        // the wait.
        int first = slider.pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(first + 1, slider.pager.getCurrentItem());

        // Off the window it stays where it was, and back on it goes on.
        row(1);
        // row(1) scrolls the slider out of the window. The 30 seconds that follow must leave its
        // page unchanged.
        int left = slider.pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(left, slider.pager.getCurrentItem());
        row(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(left + 1, slider.pager.getCurrentItem());

        // Bound again after scrolling away and back, it still moves one slide each 10 seconds.
        slider = awayAndBack(0);
        int back = slider.pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After a rebind, 30 seconds gives exactly three advances. If the old holder's timer were
        // still running alongside the new one, the pager would have moved further.
        assertEquals(back + 3, slider.pager.getCurrentItem());

        // The extra second and computeScroll let the last page change settle, so the page whose
        // left edge equals scrollX plus left padding is the one on screen, and only its image is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slider.pager.computeScroll();
        for (int i = 0; i < slider.pager.getChildCount(); i++) {
            View page = slider.pager.getChildAt(i);
            if (page.getLeft() == slider.pager.getScrollX() + slider.pager.getPaddingLeft()) {
                page.findViewById(R.id.slidingImage).performClick();
            }
        }
        assertEquals(SLIDES[slider.pager.getCurrentItem() % 3], rawQuery(started(SearchResultActivity.class)));

        // Once the screen is gone, it stops.
        int gone = slider.pager.getCurrentItem();
        // Destroying the activity must stop the timer. The current item is taken just before, so
        // any later advance would show.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(gone, slider.pager.getCurrentItem());
    }

    @Test
    public void recreatedByTheSystemItLoadsAndANewViewShowsEachReloadOnce() {
        openLoaded();
        // recreate replaces both the activity and the fragment, so found has to pick up the new
        // instances before anything else is read.
        controller.recreate();
        found();
        waitUntil("the recreated dashboard", () -> dashboard.mRecyclerView.getAdapter().getItemCount() > 0);

        // Detaching and reattaching within the same activity destroys the fragment's view and
        // builds a new one, with a new RecyclerView and adapter.
        home.getSupportFragmentManager().beginTransaction().detach(dashboard).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(dashboard).commitNow();
        waitUntil("the new view", () -> dashboard.mRecyclerView.getAdapter().getItemCount() > 0);
        // The observer goes on the new view's adapter, so only redraws of the current view are
        // counted.
        int[] redraws = {0};
        dashboard.mRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        connect();
        // A fixed 1.5-second wait gives any duplicate reload time to arrive. The assertion then
        // requires that the reconnect redrew the new view exactly once.
        long end = System.currentTimeMillis() + 1500;
        waitUntil("the reload", () -> System.currentTimeMillis() > end);
        assertEquals(1, redraws[0]);
    }

    @Test
    public void aQueryTileOpensSearchForItsQuery() {
        openLoaded();
        // Row 2 is the first multiple-queries panel. Its second tile (index 1) carries the
        // Electronics category query.
        DashboardAdapter.MultipleQueriesHolder tiles = row(2);
        assertEquals("Shop by category", tiles.titleView.getText().toString());
        cell(tiles.recyclerView, 1).performClick();
        assertEquals("query=&categories_0[]=Electronics", rawQuery(started(SearchResultActivity.class)));
    }

    @Test
    public void productRowsOpenDetailsFavouriteAfterSignInAndTheGroupTitleOpensSearch() {
        openLoaded();
        assertEquals("Offers", ((DashboardAdapter.SingleQueryHolder) row(1)).titleView.getText().toString());
        DashboardAdapter.SearchSectionHolder group = row(3);
        assertEquals("Electronics deals", group.titleView.getText().toString());
        // Clicking the group title opens search with the group's own raw query, including its
        // sort.
        group.titleLayout.performClick();
        assertEquals("query=&categories_0[]=Electronics&sort=desc", rawQuery(started(SearchResultActivity.class)));
        cell(group.recyclerView, 0).performClick();
        assertEquals("p016", started(ProductDetailsActivity.class).getStringExtra("PRODUCTID"));

        // Nobody is signed in: the heart opens sign-in for the product, which favourites it.
        cell(group.recyclerView, 0).findViewById(R.id.buttonFavorite).performClick();
        // With no user signed in, the heart starts LoginActivity for a result. The request is
        // flagged as coming from a favourite and carries the Product parcel under the "product_id"
        // key.
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(signIn.getBooleanExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, false));
        assertEquals("p016", ((Product) signIn.getParcelableExtra("product_id")).get_id());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        login.findViewById(R.id.google_button).performClick();
        String email = UUID.randomUUID() + "@example.com";
        // The Google button starts its own activity for a result. That request is answered with a
        // made-up account, and the returned extras are used as the signed-in user's fields.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", email).putExtra("email", email).putExtra("givenName", "A")
                        .putExtra("familyName", "B").putExtra("photoUrl", "http://127.0.0.1/a.png"));
        waitUntil("sign-in", login::isFinishing);
        // While login is finishing, the heart is still the border icon. The favourite is only
        // applied once HomeActivity receives the login result.
        assertEquals(R.drawable.ic_favorite_border_white_24dp, heart(group.recyclerView, 0));
        shadowOf(home).receiveResult(signIn, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Idling after passing the result on lets the favourite write and the rebind finish. The
        // group holder is then fetched again, because the old one may have been rebound.
        shadowOf(Looper.getMainLooper()).idle();
        group = row(3);
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(group.recyclerView, 0));

        // Signed in, the heart favourites at once.
        shadowOf(home).clearNextStartedActivities();
        cell(group.recyclerView, 1).findViewById(R.id.buttonFavorite).performClick();
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(group.recyclerView, 1));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static int heart(RecyclerView list, int position) {
        ImageView heart = (ImageView) cell(list, position).findViewById(R.id.buttonFavorite);
        // The shadow reports which drawable resource the ImageView was set from, which separates
        // the filled heart from the border one.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aCollectionOpensItsDetails() {
        openLoaded();
        DashboardAdapter.CollectionsListHolder collections = row(4);
        cell(collections.recyclerView, 0).performClick();
        // The first collection tile opens CollectionDetailsActivity with its name under
        // COLLECTION_NAME.
        assertEquals("summer-sale", started(CollectionDetailsActivity.class).getStringExtra("COLLECTION_NAME"));
    }

    @Test
    public void aNestedRowKeepsItsScrollPositionWhenScrolledAwayAndBack() {
        openLoaded();
        DashboardAdapter.SingleQueryHolder offers = row(1);
        // The nested Offers list is scrolled on its own to item 6. The first visible position must
        // move off 0 for the later comparison to prove anything.
        offers.recyclerView.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        int shown = ((LinearLayoutManager) offers.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(shown > 0);
        // After the outer row is recycled and rebound, the nested list must show the same first
        // item again, so its scroll state is kept across binding.
        offers = awayAndBack(1);
        assertEquals(shown, ((LinearLayoutManager) offers.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
