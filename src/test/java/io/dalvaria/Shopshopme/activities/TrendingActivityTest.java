/*
 * Drives TrendingActivity through Robolectric against the backends that connect() brings up before
 * each test. The open helper builds the activity and waits until its TrendingFragment holds at
 * least 30 cards. cards reads the stack from that fragment, and drag, tag and tapTag imitate a
 * finger on the card stack and on the tag bar. rows and discards query Parse synchronously to
 * confirm what was recorded on the server. tapTag repeats its tap until the stack fragment is
 * replaced, because the tag bar ignores taps while a load runs.
 */
package io.dalvaria.Shopshopme.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.favourites.TrendingProductsService;
import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.fragments.v2.TrendingFragment;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.User;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.user.LoginActivity;

import rx.Observable;

/** Trending: the card stack from the stream backend, less the user's favourites and discards. */
public class TrendingActivityTest extends TestHost {

    @Before
    public void connected() {
        // The activity has to be created after connect(), so the call runs before every test.
        connect();
    }

    @Test
    public void homeOpensTrendingWithCardsAndTags() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_trending).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TrendingActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent that Home started, so it gets the same extras a
        // real launch would.
        TrendingActivity trending = open(intent);
        assertEquals(View.VISIBLE, trending.findViewById(R.id.displayingResponseLayout).getVisibility());
        assertEquals(View.VISIBLE, trending.findViewById(R.id.tags_recycler_view).getVisibility());
    }

    @Test
    public void heartAsksSignInFirstThenSavesFavourite() throws Exception {
        // With no user stored, the heart starts a sign-in instead of saving anything.
        TrendingActivity trending = open(null);
        trending.findViewById(R.id.favTrendingBtn).performClick();
        idle();
        Intent login = shadowOf(trending).getNextStartedActivity();
        assertTrue(login.getBooleanExtra(LoginActivity.EXTRA_IS_FROM_TRENDING, false));
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        signIn.findViewById(R.id.google_button).performClick();
        // A random address makes a new user on every run, so no earlier favourites rows for that
        // user can satisfy the Parse check below.
        String email = UUID.randomUUID() + "@example.com";
        // The Google button starts an activity for a result. That result is answered with
        // RESULT_OK and the id, email and photoUrl extras, which stands in for the account picker.
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", email).putExtra("email", email).putExtra("photoUrl", "http://127.0.0.1/me.png"));
        waitUntil("sign-in", signIn::isFinishing);
        // Once sign-in finishes, it starts Trending again instead of just returning to it.
        Intent back = shadowOf(signIn).getNextStartedActivity();
        assertEquals(TrendingActivity.class.getName(), back.getComponent().getClassName());
        TrendingActivity again = open(back);
        Product top = cards(again).get(0);
        again.findViewById(R.id.favTrendingBtn).performClick();
        idle();
        // The favourite is written to the local Realm cache at once, while the Parse row comes
        // later, which is why only the Parse check waits.
        assertTrue(RealmStore.getInstance(app()).containsProductId(top));
        waitUntil("favourite in Parse", () -> !rows("FavouriteProduct", "USER_ID", email, "PRODUCT_ID", top.get_id()).isEmpty());
    }

    @Test
    public void swipeLeftDiscardsAndTheStackLeavesItOut() throws Exception {
        TrendingActivity trending = open(null);
        Product top = cards(trending).get(0);
        SwipeFlingAdapterView stack = trending.findViewById(R.id.trendingSwipeView);
        // A drag of the stack's full width to the left counts as a swipe left, which discards the
        // card.
        drag(stack.getSelectedView(), -stack.getWidth());
        assertFalse(cards(trending).contains(top));
        waitUntil("discard recorded", () -> !discards(top).isEmpty());
        // Without the record the server ranks it back; only the device's own list keeps it out.
        for (ParseObject row : discards(top)) {
            row.delete();
        }
        // A newly opened stack still leaves the card out, even though its server record is gone.
        assertFalse(cards(open(null)).contains(top));
    }

    @Test
    public void shareOffersTopCardAndTapOpensItsDetails() {
        TrendingActivity trending = open(null);
        Product top = cards(trending).get(0);
        trending.findViewById(R.id.shareTrendingBtn).performClick();
        // The share button starts a chooser, and the share intent itself is carried in the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(trending).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("product=" + top.get_id()));
        SwipeFlingAdapterView stack = trending.findViewById(R.id.trendingSwipeView);
        // A drag with no movement is a tap on the top card, which opens its details with the id in
        // the PRODUCTID extra.
        drag(stack.getSelectedView(), 0);
        Intent details = shadowOf(trending).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(top.get_id(), details.getStringExtra("PRODUCTID"));
    }

    @Test
    public void cardLeavingAsATagRestartsTheStackAndShareWithNoCardsLeft() {
        TrendingActivity trending = open(null);
        Product top = cards(trending).get(0);
        // The top card is discarded before its shop tag is tapped, so the tag restart has to work
        // from a stack that has already changed.
        trending.findViewById(R.id.discardTrendingBtn).performClick();
        // This click is not retried the way tapTag retries, so it has to be taken on the first try
        // while no load runs.
        tag(trending, top.getSource()).performClick();
        idle();
        waitUntil("shop's cards", () -> !cards(trending).isEmpty());
        tapTag(trending, top.getBrand());
        waitUntil("shop and brand cards", () -> !cards(trending).isEmpty());
        // The count is taken once, so cards from a page that arrives during the loop are not
        // hearted away too.
        for (int left = cards(trending).size(); left > 0; left--) {
            trending.findViewById(R.id.favTrendingBtn).performClick();
            idle();
        }
        trending.findViewById(R.id.shareTrendingBtn).performClick();
        // The loop drains every started intent, so with no cards left the share button must start
        // nothing except sign-in screens.
        for (Intent started; (started = shadowOf(trending).getNextStartedActivity()) != null; ) {
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void nextPageComesWhenOneCardIsLeft() {
        TrendingActivity trending = open(null);
        // Nobody is signed in, so each heart only asks for a sign-in; the card leaves all the same. Counted, so
        // that a next page landing before the last tap's wait ends isn't tapped away too.
        for (int left = cards(trending).size(); left > 1; left--) {
            trending.findViewById(R.id.favTrendingBtn).performClick();
            idle();
        }
        // More than one card means a second page was added to the last card.
        waitUntil("next page", () -> cards(trending).size() > 1);
    }

    @Test
    public void emptyFirstPageShowsNoData() {
        TrendingActivity trending = open(null);
        List<Product> all = cards(trending);
        String shop = all.get(0).getSource();
        // After this tap the stack holds only cards from the top card's shop.
        tapTag(trending, shop);
        waitUntil("shop's cards", () -> !cards(trending).isEmpty());
        String otherBrand = null;
        // For each product in the unfiltered stack, the loop checks whether its brand occurs among
        // the shop's cards. otherBrand ends as the last brand that never does, so the shop and
        // that brand together match nothing.
        for (Product product : all) {
            boolean inShop = false;
            for (Product card : cards(trending)) {
                inShop |= card.getBrand().equals(product.getBrand());
            }
            otherBrand = inShop ? otherBrand : product.getBrand();
        }
        tapTag(trending, otherBrand);
        waitUntil("no data", () -> trending.findViewById(R.id.noDataFoundLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tagRestartsStackFilteredIgnoresTapsWhileLoadingAndTapAgainClears() {
        TrendingActivity trending = open(null);
        Product top = cards(trending).get(0);
        View shop = tag(trending, top.getSource());
        RecyclerView bar = trending.findViewById(R.id.tags_recycler_view);
        // Picks whichever of the first two tag rows does not hold the shop tag.
        View other = bar.getChildAt(bar.getChildAt(0) == shop.getParent() ? 1 : 0).findViewById(R.id.btn_keyword);
        shop.performClick();
        // This tap lands while the shop's load runs, so it has to be ignored.
        other.performClick();
        assertEquals(app().getColor(R.color.tagBackgroundColor), label(other).getCurrentTextColor()); // still unselected
        waitUntil("shop's cards", () -> !cards(trending).isEmpty());
        for (Product card : cards(trending)) {
            assertEquals(top.getSource(), card.getSource());
        }
        // Tapping the selected tag a second time clears it, so cards from other shops come back.
        tapTag(trending, top.getSource());
        waitUntil("all shops' cards", () -> cards(trending).stream().anyMatch(card -> !card.getSource().equals(top.getSource())));
    }

    @Test
    public void genderBrandAndCategoryTagsFilterTogether() {
        TrendingActivity trending = open(null);
        // The first card that has a gender is used, since cards with a null gender give no gender
        // tag.
        Product top = cards(trending).stream().filter(card -> card.getGender() != null).findFirst().get();
        tapTag(trending, top.getGender());
        waitUntil("gender's cards", () -> !cards(trending).isEmpty());
        for (Product card : cards(trending)) {
            assertEquals(top.getGender(), card.getGender());
        }
        // The brand tag is added to the gender tag, and the category tag then narrows the stack
        // further.
        tapTag(trending, top.getBrand());
        waitUntil("brand's cards", () -> !cards(trending).isEmpty());
        tapTag(trending, top.getCategories_0());
        waitUntil("brand and category cards", () -> !cards(trending).isEmpty());
        for (Product card : cards(trending)) {
            assertEquals(top.getBrand(), card.getBrand());
            assertEquals(top.getCategories_0(), card.getCategories_0());
        }
    }

    @Test
    public void failedLoadShowsOfflineAndTagsTakeTapsAgain() {
        TrendingActivity trending = open(null);
        Product top = cards(trending).get(0);
        // Fields are reached by name, so renaming productService or service breaks this test
        // without a compile error.
        ShopRepository products = ReflectionHelpers.getField(trending, "productService");
        // From here on, every call on the trending service returns an Observable that fails with
        // an IOException, so the next load fails.
        ReflectionHelpers.setField(products.dataComponent, "service", Proxy.newProxyInstance(
                TrendingProductsService.class.getClassLoader(), new Class<?>[] {TrendingProductsService.class},
                (proxy, method, args) -> Observable.error(new IOException("offline"))));
        tapTag(trending, top.getSource());
        waitUntil("offline state", () -> trending.findViewById(R.id.noConnectionLayout).getVisibility() == View.VISIBLE);
        // tapTag only returns once the stack is replaced, so this shows that the tags take taps
        // again after a failed load.
        tapTag(trending, top.getBrand());
    }

    @Test
    public void tourShowsOncePerLanguage() {
        // While the tour shows, the window's decor view has a second child, which is the tour
        // overlay.
        ViewGroup decor = (ViewGroup) open(null).getWindow().getDecorView();
        assertEquals(2, decor.getChildCount());
        // Three taps on the overlay step through the tour until it is gone.
        for (int step = 0; step < 3; step++) {
            decor.getChildAt(1).performClick();
            idle();
        }
        assertEquals(1, decor.getChildCount());
        // A second open in the same language shows no tour.
        assertEquals(1, ((ViewGroup) open(null).getWindow().getDecorView()).getChildCount());
        PreferenceSettings.setLanguage(1000, app()); // Arabic
        // After the language changes, the tour shows again.
        assertEquals(2, ((ViewGroup) open(null).getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void favouritesAndDiscardsLeaveTheStackAndPagesFillIt() throws Exception {
        String email = UUID.randomUUID() + "@example.com";
        // Storing a user straight into Realm signs one in without the login screens. The
        // listener's answers are not used.
        RealmStore.getInstance(app()).saveUser(new User("Test", "User", email, "http://127.0.0.1/me.png", null, "google"),
                new ApiInjector.ResultListener() {
                    @Override
                    public void onResult(ResponseCode code) {
                    }

                    @Override
                    public void onResponse(Object o) {
                    }
                });
        TrendingActivity trending = open(null);
        // The first card is hearted and the second is then discarded. Each button acts on the top
        // card, so the order matters.
        Product liked = cards(trending).get(0);
        Product discarded = cards(trending).get(1);
        trending.findViewById(R.id.favTrendingBtn).performClick();
        idle();
        trending.findViewById(R.id.discardTrendingBtn).performClick();
        idle();
        waitUntil("favourite in Parse", () -> !rows("FavouriteProduct", "USER_ID", email, "PRODUCT_ID", liked.get_id()).isEmpty());
        waitUntil("discard recorded", () -> !discards(discarded).isEmpty());
        // The server record is removed, so only the device's own lists can keep the discarded card
        // out.
        for (ParseObject row : discards(discarded)) {
            row.delete();
        }
        // open waits for a full page: the first page is two short and the second fills it.
        List<Product> stack = cards(open(null));
        assertFalse(stack.contains(liked));
        assertFalse(stack.contains(discarded));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Advances the main looper by two seconds of simulated time, running everything due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Trending as started by the intent (or directly), once it holds a full page of cards. */
    private static TrendingActivity open(Intent intent) {
        TrendingActivity trending = Robolectric.buildActivity(TrendingActivity.class, intent).setup().get();
        // 30 cards count as a full page. A stack that is short or empty keeps the wait going.
        waitUntil("a full stack", () -> cards(trending).size() >= 30);
        return trending;
    }

    private static Fragment stack(TrendingActivity trending) {
        // The fragment in the container is swapped out when the stack restarts, so callers compare
        // instances to see a restart.
        return trending.getSupportFragmentManager().findFragmentById(R.id.trendingFragmentContainer);
    }

    private static List<Product> cards(TrendingActivity trending) {
        // The cast assumes that the container holds a TrendingFragment.
        return ((TrendingFragment) stack(trending)).getProducts();
    }

    /** A finger pressed on the view, moved dx to the side and lifted (dx 0 is a tap). */
    private static void drag(View view, float dx) {
        // All events share the same down time and are 50 ms apart. Two moves, to half of dx and
        // then to all of dx, come before the finger is lifted.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Idling lets the fling animation and its callbacks finish before the caller reads the
        // stack.
        idle();
    }

    /** The tag button showing this text, scrolled into view. */
    private static View tag(TrendingActivity trending, String text) {
        RecyclerView bar = trending.findViewById(R.id.tags_recycler_view);
        for (int i = 0; i < bar.getAdapter().getItemCount(); i++) {
            // A position that is not bound yet is scrolled to, and the looper is run for 100 ms so
            // that a holder is laid out for it.
            if (bar.findViewHolderForAdapterPosition(i) == null) {
                bar.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View button = bar.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_keyword);
            // The text is compared through label, which is the button's first child.
            if (text.equals(label(button).getText().toString())) {
                return button;
            }
        }
        // A missing tag fails the test at once rather than leaving the caller with null.
        throw new AssertionError("No tag " + text);
    }

    private static TextView label(View tag) {
        // Assumes the tag button is a ViewGroup whose first child is the TextView that shows the
        // text.
        return (TextView) ((ViewGroup) tag).getChildAt(0);
    }

    /** Taps the tag once the bar takes taps again (it doesn't while a load runs). */
    private static void tapTag(TrendingActivity trending, String text) {
        // Replacing the stack fragment is the sign that a tap was taken, so the fragment held
        // before the taps is kept for comparison.
        Fragment before = stack(trending);
        waitUntil("tag " + text + " taken", () -> {
            // A tap made while a load runs is ignored, so the click is repeated on every poll
            // until it is taken.
            tag(trending, text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return stack(trending) != before;
        });
    }

    private static List<ParseObject> rows(String className, String key, String value, String key2, String value2) {
        try {
            // Both keys are equality filters that must match together, and find() blocks until
            // Parse answers.
            return ParseQuery.getQuery(className).whereEqualTo(key, value).whereEqualTo(key2, value2).find();
        } catch (ParseException e) {
            // The checked exception becomes an AssertionError, so callers and waitUntil lambdas
            // need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static List<ParseObject> discards(Product product) {
        // Discards are ProductAction rows whose PRODUCT_ACTION is DISCARDED, matched by product
        // id.
        return rows("ProductAction", "PRODUCT_ID", product.get_id(), "PRODUCT_ACTION", "DISCARDED");
    }
}
