/*
 * Drives ProductDetailsActivity, opened with a PRODUCTID extra, and its ProductDetailsFragment
 * against the services, checking what the screen shows and which intents its buttons start. open
 * connects, builds the activity, finds the fragment by its tag and waits until its product field
 * is filled; the product arrives asynchronously, and every view check depends on it. signIn writes
 * a fresh user into RealmStore so that favourite actions go through instead of starting
 * LoginActivity. Tests that use it sign in only after checking the signed-out path. Started
 * activities are read back from the Robolectric shadow instead of being launched.
 */
package io.dalvaria.Shopshopme.productDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.UUID;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.FullImageActivity;
import io.dalvaria.Shopshopme.favourites.FavoritesFragmentTest;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.User;
import io.dalvaria.Shopshopme.user.LoginActivity;

/** Product details (ProductDetailsActivity by PRODUCTID) and the full-screen viewer, against the services. */
public class ProductDetailsActivityTest extends TestHost {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setup runs create, start and resume, so the fragment is already attached when the controller
     * returns.
     */
    private static ActivityController<ProductDetailsActivity> screen(String id) {
        return Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent(app(), ProductDetailsActivity.class).putExtra("PRODUCTID", id)).setup();
    }

    private static ProductDetailsFragment fragment(ProductDetailsActivity activity) {
        return (ProductDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("ProductDetailsFragment");
    }

    /**
     * Without the connect() call the product never loads, and shareAndHeartWaitForTheProduct
     * relies on that.
     */
    private ProductDetailsFragment open(String id) {
        connect();
        ProductDetailsFragment f = fragment(screen(id).get());
        waitUntil("product " + id, () -> f.product != null);
        return f;
    }

    /**
     * A listener that drops both callbacks, used for store and repository calls whose outcome the
     * tests check in some other way.
     */
    private static final ApiInjector.ResultListener IGNORED = new ApiInjector.ResultListener() {
        public void onResult(ResponseCode code) {
        }

        public void onResponse(Object o) {
        }
    };

    /** Signs in as a new user, as the sign-in screen leaves it: the user in the app's store. */
    private static void signIn() {
        // A random address gives each call a user that no earlier test has favourited anything
        // with.
        User user = new User("Test", "User", UUID.randomUUID() + "@example.com", "", null, "google");
        RealmStore.getInstance(app()).saveUser(user, IGNORED);
    }

    /**
     * Reads back the drawable resource id the icon was created from, so a test can compare icons
     * by their R.drawable id.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int iconOf(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /**
     * Reaches the slider library's inner pager by its id; getRealCount counts the images
     * themselves, and that is the number the tests compare.
     */
    private static InfinitePagerAdapter slides(ProductDetailsFragment f) {
        return (InfinitePagerAdapter) ((ViewPagerEx) f.slider.findViewById(
                com.daimajia.slider.library.R.id.daimajia_slider_viewpager)).getAdapter();
    }

    /** The page a pager shows, once it has settled. */
    private static View shownPage(ViewGroup pager) {
        // The settled page is the child whose left edge equals the pager's scroll offset: with the
        // pager scrolled to 800, a child at left 800 is returned. Mid-scroll no child matches and
        // null comes back, and callers wait through that.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void opensTheProductGivenByIdWithItsImagePricesAndDetails() {
        ProductDetailsFragment f = open("p013");
        assertEquals("Lumen X5 Smartphone", f.textViewProductTitle.getText().toString());
        assertEquals("2499.0 AED", f.textViewOldPrice.getText().toString());
        assertEquals(View.VISIBLE, f.textViewOldPrice.getVisibility());
        // The old price is struck through by a paint flag, which is tested with a bitwise and.
        assertTrue((f.textViewOldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("2199.0 AED", f.textViewCurrentPrice.getText().toString());
        assertEquals("Shop Gadget Bay\nBrand Lumen\n\n6.5 inch screen, 128 GB, triple camera.",
                f.textViewDetails.getText().toString());
        // A short description leaves View more hidden.
        assertEquals(View.GONE, f.buttonViewMore.getVisibility());
        // One image: one slide, and no indicator.
        assertEquals(1, slides(f).getRealCount());
        assertEquals(View.INVISIBLE, f.customIndicator.getVisibility());
    }

    @Test
    public void aMissingOrEmptyIdClosesTheScreen() {
        assertTrue(Robolectric.buildActivity(ProductDetailsActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent(app(), ProductDetailsActivity.class).putExtra("PRODUCTID", "")).setup().get().isFinishing());
    }

    @Test
    public void aLongDescriptionIsCleanedAndViewMoreTogglesIt() {
        // p022 has a long description with markup and three images, so it covers the cleaning, the
        // indicator and View more.
        ProductDetailsFragment f = open("p022");
        // Tag runs become one space, the word "details" goes, line breaks in the text stay.
        assertEquals("Shop Mega Mart\nBrand Hearth\n\n15 bar espresso machine with a milk frother.  Pressure: 15 bar \n"
                + "Tank: 1.8 litres \nPower: 1450 W \nWarranty: 2 years", f.textViewDetails.getText().toString());
        assertEquals(3, slides(f).getRealCount());
        assertEquals(View.VISIBLE, f.customIndicator.getVisibility());
        // The button's visibility is set some time after the load, so the test waits for it before
        // clicking.
        waitUntil("view more", () -> f.buttonViewMore.getVisibility() == View.VISIBLE);
        f.buttonViewMore.performClick();
        assertEquals(app().getString(R.string.view_less), f.buttonViewMore.getText().toString());
        // Expanded, the text has no line limit (Integer.MAX_VALUE); collapsed, it goes back to 5
        // lines.
        assertEquals(Integer.MAX_VALUE, f.textViewDetails.getMaxLines());
        f.buttonViewMore.performClick();
        assertEquals(app().getString(R.string.view_more), f.buttonViewMore.getText().toString());
        assertEquals(5, f.textViewDetails.getMaxLines());
    }

    @Test
    public void relatedRowOpensAProductAndFavouritesOneOnceSignedIn() throws Exception {
        ProductDetailsFragment f = open("p013");
        // Related products fill in separately from the main product; a second child is needed
        // because the test taps index 1.
        waitUntil("related row", () -> f.relatedProducts.getChildCount() > 1);
        View second = f.relatedProducts.getChildAt(1);
        second.performClick();
        Intent opened = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p014", opened.getStringExtra("PRODUCTID"));

        ImageView heart = second.findViewById(R.id.buttonFavorite);
        // Signed out, the heart starts LoginActivity for a result, carrying the tapped product as
        // the product_id Parcelable.
        heart.performClick();
        Intent login = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("p014", ((Product) login.getParcelableExtra("product_id")).get_id());

        signIn();
        heart.performClick();
        // Signed in, the same tap fills the heart; the wait covers the time until the icon
        // changes.
        waitUntil("liked", () -> iconOf(heart) == R.drawable.ic_favorite_white_24dp);
    }

    @Test
    public void callToActionOpensTheProductPage() {
        ProductDetailsFragment f = open("p013");
        assertEquals(app().getString(R.string.buy_now), f.buttonCallToAction.getText().toString());
        f.buttonCallToAction.performClick();
        // No browser with custom tabs here: the fallback opens the page.
        Intent page = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address is read back part by part: the local host, the path /p/ plus the id,
        // and the query source=mobile.
        Uri uri = page.getData();
        assertEquals("http", uri.getScheme());
        assertEquals("127.0.0.1", uri.getHost());
        assertEquals("/p/p013", uri.getPath());
        assertEquals("source=mobile", uri.getQuery());
    }

    @Test
    public void shareSendsTheProductLink() {
        ProductDetailsFragment f = open("p013");
        // performIdentifierAction runs the toolbar item's handler as a tap would.
        f.toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The port of the local server varies, so only the start and the end of the text are
        // fixed.
        assertTrue(text, text.startsWith(app().getString(R.string.shareBody) + "http://127.0.0.1:"));
        assertTrue(text, text.endsWith("/p/p013?source=mobile"));
    }

    @Test
    public void toolbarHeartAddsAndRemovesTheFavouriteOrAsksSignIn() throws Exception {
        ProductDetailsFragment f = open("p015");
        // Looked up once, so the same MenuItem's icon is read after each toggle.
        MenuItem heart = f.toolbar.getMenu().findItem(R.id.action_favourite);
        f.toolbar.getMenu().performIdentifierAction(R.id.action_favourite, 0);
        Intent login = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        f.toolbar.getMenu().performIdentifierAction(R.id.action_favourite, 0);
        assertEquals(R.drawable.ic_favorite_white_24dp, iconOf(heart));
        String email = RealmStore.getInstance(app()).getUserEmail();
        // The add is written to the Parse class UsersFavourites under the user's email; getFirst
        // throws until the row exists, and a throw counts as not yet.
        waitUntil("favourite saved", () -> {
            try {
                return ParseQuery.getQuery("UsersFavourites").whereEqualTo("USER_ID", email)
                        .getFirst().getList("PRODUCTS_IDS").contains("p015");
            } catch (Exception notYet) {
                return false;
            }
        });
        // A third tap removes the favourite: the icon goes back to the border one and the session
        // manager no longer lists the product.
        f.toolbar.getMenu().performIdentifierAction(R.id.action_favourite, 0);
        assertEquals(R.drawable.ic_favorite_border_white_24dp, iconOf(heart));
        assertFalse(f.sessionManager.isFavourite(f.product));
    }

    @Test
    public void aFavouriteOpensWithItsDetailsAndAFilledHeart() {
        signIn();
        // Stored before the screen opens, so a filled heart can only come from the saved
        // favourites, not from a tap.
        new FavouritesRepository(app()).addFavourite(FavoritesFragmentTest.product("p013"), IGNORED);
        ProductDetailsFragment f = open("p013");
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.displayingResponseLayout).getVisibility());
        assertEquals("Lumen X5 Smartphone", f.textViewProductTitle.getText().toString());
        waitUntil("filled heart", () -> f.toolbar.getMenu().findItem(R.id.action_favourite) != null
                && iconOf(f.toolbar.getMenu().findItem(R.id.action_favourite)) == R.drawable.ic_favorite_white_24dp);
    }

    @Test
    public void tappingASlideOpensTheFullScreenViewerAtThatImage() {
        ProductDetailsFragment f = open("p022");
        // Auto-cycling would move the slide between setting the position and the tap.
        f.slider.stopAutoCycle();
        // false jumps without smooth scrolling; the wait still covers the pager settling on a page
        // at the scroll offset.
        f.slider.setCurrentPosition(2, false);
        ViewGroup slides = f.slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        waitUntil("third slide", () -> f.slider.getCurrentPosition() == 2 && shownPage(slides) != null);
        shownPage(slides).performClick();
        Intent viewer = shadowOf(f.getActivity()).getNextStartedActivity();
        // The viewer gets the product's whole image list; the start index is checked in the
        // full-screen activity below.
        assertEquals(f.product.getImages(), viewer.getStringArrayListExtra("KEY_ARRAY_URL_IMAGE"));

        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, viewer).setup().get();
        ViewPager pager = full.findViewById(R.id.fullImageViewPager);
        // Three adapter pages and current item 2 show that the viewer opens at the tapped slide.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Picasso hands its results over on a delay: the clock moves on as the test waits.
        waitUntil("image shown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shownPage(pager) != null && ((ImageView) shownPage(pager)).getDrawable() != null;
        });
        // Pages in the viewer are zoomable ImageViewTouch views.
        assertTrue(shownPage(pager) instanceof it.sephiroth.android.library.imagezoom.ImageViewTouch);
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentThatLoadsItsProductAgain() {
        connect();
        ActivityController<ProductDetailsActivity> screen = screen("p013");
        // recreate destroys the activity and rebuilds it from its saved state; one fragment
        // afterwards means the activity reuses the restored fragment instead of adding another.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        ProductDetailsFragment f = fragment(screen.get());
        // The rebuilt fragment does not keep the product and fetches it again.
        waitUntil("product", () -> f.product != null);
        assertEquals("Lumen X5 Smartphone", f.textViewProductTitle.getText().toString());
    }

    @Test
    public void shareAndHeartWaitForTheProduct() {
        // No connectivity broadcast, so the product never loads.
        ProductDetailsFragment f = fragment(screen("p013").get());
        f.toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        f.toolbar.getMenu().performIdentifierAction(R.id.action_favourite, 0);
        // Neither the share chooser nor the login screen starts while product is still null.
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
        assertNull(shadowOf(f.getActivity()).getNextStartedActivityForResult());
    }

    @Test
    public void upNavigationClosesTheScreen() {
        ProductDetailsFragment f = open("p013");
        // clickMenuItem with android.R.id.home stands for the toolbar's up arrow.
        shadowOf(f.getActivity()).clickMenuItem(android.R.id.home);
        assertTrue(f.getActivity().isFinishing());
    }

    @Test
    public void pricesShowTheChosenCurrencyAndNoOldPriceWhenNotReduced() {
        // Set before the screen opens, so the first bound prices already use it; p014 has no
        // reduction, so the old price stays gone.
        PreferenceSettings.setCurrency(2, app());
        ProductDetailsFragment f = open("p014");
        assertEquals("517.1 USD", f.textViewCurrentPrice.getText().toString());
        assertEquals(View.GONE, f.textViewOldPrice.getVisibility());
    }
}
