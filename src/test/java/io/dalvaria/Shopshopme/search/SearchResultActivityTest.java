/*
 * Runs SearchResultActivity end to end on a 400 by 900 dp screen: preset queries, suggestions,
 * keyword search, paging, the sale toggle, sorting, the filter panel, coach marks and recreation.
 * The helpers build on one another. await idles the main looper 20 ms per check so delayed work
 * runs, and titles waits for a product count and then reads the titles through column. screen,
 * rows, tap and apply step through the fragment nested in the sliding filter panel. awaitPanel
 * draws the whole window on each check because the panel's state changes as it is drawn.
 */
package io.dalvaria.Shopshopme.search;

import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.adapters.ProductGridAdapter.ProductViewHolder;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.filters.FiltersTypesFragment;
import io.dalvaria.Shopshopme.filters.ItemsInFilterFragment;
import io.dalvaria.Shopshopme.filters.PriceFilterFragment;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.user.LoginActivity;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

/** The search screen's jobs, reached as a user reaches them, against the backend replacement. */
@Config(qualifiers = "w400dp-h900dp")
public class SearchResultActivityTest extends TestHost {

    /** Waits as a device does: the clock moves on and frames are drawn (the sliding panel settles in draws). */
    static void await(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /**
     * connect is called before the activity is built; setClass lets callers pass bare intents or
     * deep links and still reach SearchResultActivity.
     */
    static SearchResultActivity open(Intent intent) {
        connect();
        intent.setClass(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /**
     * The raw string is a query with repeated keys such as brands[] and categories_0[], passed
     * under search_raw_query_string.
     */
    static SearchResultActivity openRaw(String query) {
        return open(new Intent().putExtra("search_raw_query_string", query));
    }

    static SearchFragment results(SearchResultActivity activity) {
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.searchResultFragmentContainer);
    }

    static RecyclerView grid(SearchResultActivity activity) {
        return (RecyclerView) results(activity).getView().findViewById(R.id.recycler_view);
    }

    /** Waits for the grid to hold count products, then gives their titles (each starts with the brand). */
    static List<String> titles(SearchResultActivity activity, int count) {
        // Both the results fragment and its view must exist before the adapter is read, so the
        // wait checks them first. The count must match exactly, so a page of a different size
        // keeps the wait going.
        await(count + " products", () -> results(activity) != null && results(activity).getView() != null
                && grid(activity).getAdapter().getItemCount() == count);
        return column(activity, h -> h.titleView.getText().toString());
    }

    /** One text of every product in the grid, each bound into a holder of its own. */
    static List<String> column(SearchResultActivity activity, Function<ProductViewHolder, String> cell) {
        // Every position is bound into a new holder, so every item is read whether or not its row
        // is on screen, including products beyond the visible ones.
        RecyclerView.Adapter<ProductViewHolder> adapter = (RecyclerView.Adapter<ProductViewHolder>) grid(activity).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ProductViewHolder holder = adapter.onCreateViewHolder(grid(activity), 0);
            adapter.onBindViewHolder(holder, i);
            out.add(cell.apply(holder));
        }
        return out;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so a scroll or
        // a late layout is waited for here.
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void presetQueryFromExtrasRawQueryOrDeepLinkShowsResults() {
        // The searchQuery and searchType extras give four products, each title starting with
        // Aurora.
        SearchResultActivity brand = open(new Intent().putExtra("searchQuery", "Aurora").putExtra("searchType", 1));
        for (String title : titles(brand, 4)) {
            assertTrue(title, title.startsWith("Aurora"));
        }
        // a reconnect reloads the results once, not once per broadcast seen
        connect();
        // Waits a fixed two seconds of wall time, so any extra reload from the second connect()
        // has run before the count is checked again.
        long end = System.currentTimeMillis() + 2000;
        await("reload", () -> System.currentTimeMillis() > end);
        titles(brand, 4);
        // Two brands[] keys combine into one search of nine products.
        assertTrue(titles(openRaw("query=&brands[]=Aurora&brands[]=Lumen"), 9).contains("Lumen X5 Smartphone"));
        SearchResultActivity link = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("shopshopme://search?searchType=3&searchQuery=Fashion&subCategory=Dresses")));
        assertTrue(titles(link, 3).contains("Velo Floral Maxi Dress"));
        // The deep link's searchQuery also fills the search box.
        assertEquals("Fashion", ((EditText) link.findViewById(R.id.edit_text_search)).getText().toString());
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneSearchesIt() {
        SearchResultActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.edit_text_search)).setText("sty");
        SearchSuggestionsFragment suggestions = (SearchSuggestionsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SearchSuggestionsFragment");
        // Suggestions arrive asynchronously after the text changes; the first one for sty is the
        // shop Style Hub.
        await("suggestions", () -> suggestions.suggestions.size() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchSuggestionsFragmentContainer).getVisibility());
        assertEquals("Style Hub", suggestions.suggestions.get(0).getValue());
        // Picking the shop suggestion searches that shop and gives seven products.
        row((RecyclerView) suggestions.getView().findViewById(R.id.recycler_view), 0).performClick();
        assertTrue(titles(activity, 7).contains("Kestrel Silk Blouse"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchResultFragmentContainer).getVisibility());
    }

    @Test
    public void searchKeyRunsKeywordSearchAndClearEmptiesTheBox() {
        SearchResultActivity activity = open(new Intent());
        EditText box = (EditText) activity.findViewById(R.id.edit_text_search);
        box.setText("dress");
        // onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(titles(activity, 3).contains("Velo Floral Maxi Dress"));
        activity.findViewById(R.id.button_clear).performClick();
        assertEquals("", box.getText().toString());
    }

    @Test
    public void gridPagesOnScrollOpensProductsAndAsksForSignInOnHeart() {
        SearchResultActivity activity = openRaw("query=");
        // The first page holds 30 products; scrolling to the last one loads the next page, for 36
        // in all.
        titles(activity, 30);
        grid(activity).scrollToPosition(29);
        titles(activity, 36);
        grid(activity).scrollToPosition(0);
        row(grid(activity), 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p001", details.getStringExtra("PRODUCTID"));
        // Signed out, the grid's heart starts LoginActivity with EXTRA_IS_FROM_FAVOURITE set to
        // true.
        row(grid(activity), 0).findViewById(R.id.buttonFavorite).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, false));
    }

    /**
     * Reads the sale icon's drawable resource id to tell ic_sale from ic_sale_on.
     */
    static int saleIcon(SearchResultActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.imageViewSaleIcon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void saleToggleSearchesOnSaleThenEverythingAgain() {
        SearchResultActivity activity = openRaw("query=&brands[]=Aurora");
        titles(activity, 4);
        assertEquals(R.drawable.ic_sale, saleIcon(activity));
        activity.findViewById(R.id.layoutSale).performClick();
        assertEquals(R.drawable.ic_sale_on, saleIcon(activity));
        // With sale on, only two of the four Aurora products remain, in this order.
        assertEquals(Arrays.asList("Aurora Trail Runner", "Aurora Training Leggings"), titles(activity, 2));
        activity.findViewById(R.id.layoutSale).performClick();
        assertEquals(R.drawable.ic_sale, saleIcon(activity));
        titles(activity, 4);
    }

    static List<String> prices(SearchResultActivity activity) {
        titles(activity, 3);
        // The regex strips every character but digits and dots, so a price text such as "182 AED"
        // compares as "182".
        return column(activity, h -> h.priceView.getText().toString().replaceAll("[^0-9.]", ""));
    }

    /** Opens the sort sheet, checks that it shows the given order checked, and picks another. */
    static void sort(SearchResultActivity activity, int checked, int choice) {
        // Opens the sheet through its layout; the sheet is then found under the tag fragment_sort.
        activity.findViewById(R.id.layoutSort).performClick();
        await("sort sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("fragment_sort") != null);
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("fragment_sort").getView();
        // checked names the checkbox of the current order, which must be visible and checked
        // before choice, a layout id, is tapped.
        assertEquals(View.VISIBLE, sheet.findViewById(checked).getVisibility());
        assertTrue(((MaterialCheckBox) sheet.findViewById(checked)).isChecked());
        sheet.findViewById(choice).performClick();
        // Picking an order closes the sheet, so the next sort opens a new one.
        await("sheet closed", () -> activity.getSupportFragmentManager().findFragmentByTag("fragment_sort") == null);
    }

    @Test
    public void sortSheetShowsTheOrderAndReRunsTheSearch() {
        SearchResultActivity activity = openRaw("query=dress");
        // The first order is kept to check that choosing relevance again restores it exactly.
        List<String> relevant = prices(activity);
        sort(activity, R.id.relevanceCheckbox, R.id.layoutLowest);
        // Sorting re-runs the search, so the test waits for the reordered prices instead of
        // checking at once.
        await("lowest first", () -> prices(activity).equals(Arrays.asList("182", "199", "340")));
        sort(activity, R.id.lowestCheckbox, R.id.layoutHighest);
        await("highest first", () -> prices(activity).equals(Arrays.asList("340", "199", "182")));
        sort(activity, R.id.highestCheckbox, R.id.layoutRelevance);
        await("relevance order", () -> prices(activity).equals(relevant));
    }

    /** The filter screen shown in the panel, once it is of the given class. */
    static Fragment screen(SearchResultActivity activity, Class<?> type) {
        // Waits for both the class and its view, because the panel's inner fragment is replaced on
        // each step.
        await(type.getSimpleName(), () -> type.isInstance(shown(activity)) && shown(activity).getView() != null);
        return shown(activity);
    }

    static Fragment shown(SearchResultActivity activity) {
        // The filter screens are child fragments of the panel fragment, so the lookup goes through
        // its child manager; before the panel opens there is no panel fragment and null comes
        // back.
        Fragment panel = activity.getSupportFragmentManager().findFragmentById(R.id.sliding_fragment_container);
        return panel == null ? null : panel.getChildFragmentManager().findFragmentById(R.id.frame_layout_fragment_container);
    }

    /** The text of each row of the screen's list, once all are laid out. */
    static List<String> rows(Fragment screen) {
        RecyclerView list = (RecyclerView) screen.getView().findViewById(R.id.recycler_view_filters);
        // Waits until the last adapter position has a holder, which means every row is laid out.
        await("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i)));
        }
        return out;
    }

    static String text(View view) {
        // Joins every TextView's text in depth-first order, so a row with a label view and a value
        // view reads as one string.
        String out = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += text(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    static void tap(Fragment screen, String rowText) {
        List<String> rows = rows(screen);
        for (int i = 0; i < rows.size(); i++) {
            // Matches by prefix, so "Brands" finds "Brands : All" and "Pulse (1)" finds its row;
            // the first match wins.
            if (rows.get(i).startsWith(rowText)) {
                row((RecyclerView) screen.getView().findViewById(R.id.recycler_view_filters), i).performClick();
                return;
            }
        }
        // Listing the rows that were seen makes a wrong label easy to spot.
        throw new AssertionError(rowText + " not in " + rows);
    }

    static void apply(Fragment screen) {
        screen.getView().findViewById(R.id.button_filter_apply).performClick();
    }

    static void awaitPanel(SearchResultActivity activity, SlidingUpPanelLayout.PanelState state) {
        await("panel " + state, () -> {
            // Drawing onto a 400 by 900 bitmap, the configured screen size, makes the panel run
            // the layout and draw passes its state changes depend on.
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(400, 900, Bitmap.Config.ARGB_8888)));
            return ((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_filters_layout)).getPanelState() == state;
        });
    }

    /** The view showing the given text, anywhere in the window. */
    static View showing(View view, String text) {
        // Depth-first search for a TextView whose text equals the whole given string; returns the
        // first match, or null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void shows(SearchResultActivity activity, String message) {
        // Searches under the window's decor view, so text outside the activity's content view is
        // found too.
        await(message, () -> showing(activity.getWindow().getDecorView(), message) != null);
    }

    @Test
    public void filterChecklistNarrowsTheSearch() {
        SearchResultActivity activity = openRaw("query=&categories_0[]=Fashion");
        titles(activity, 13);
        activity.findViewById(R.id.layoutFilter).performClick();
        awaitPanel(activity, EXPANDED);
        // Before any choice, the facet rows for the 13 Fashion products sum up each facet, with
        // the price range taken from their prices.
        assertEquals(Arrays.asList("Brands : All", "Shops : Style Hub, Mega Mart, Sport Zone", "Categories : Fashion",
                "Price range : 45 - 610", "Gender : Women, Men, Unisex"), rows(screen(activity, FiltersTypesFragment.class)));
        tap(screen(activity, FiltersTypesFragment.class), "Brands");
        Fragment brands = screen(activity, ItemsInFilterFragment.class);
        // Choosing the brand Pulse narrows the other facets: only the shop Sport Zone remains, so
        // tapping Shops shows the no-more-filters message.
        tap(brands, "Pulse (1)");
        apply(brands);
        // After apply in the brand list the panel goes back to the facet types, whose first row
        // now names the choice.
        await("brand chosen", () -> rows(screen(activity, FiltersTypesFragment.class)).get(0).equals("Brands : Pulse"));
        Fragment types = screen(activity, FiltersTypesFragment.class);
        assertEquals("Shops : Sport Zone", rows(types).get(1));
        tap(types, "Shops");
        shows(activity, "NO more filters available");
        // Apply on the facet types runs the search and collapses the panel.
        apply(types);
        assertEquals(Arrays.asList("Pulse Travel Backpack"), titles(activity, 1));
        awaitPanel(activity, COLLAPSED);
    }

    /**
     * An empty field leaves that bound unset; apply checks the values before the range is taken.
     */
    static void price(Fragment screen, String min, String max) {
        ((EditText) screen.getView().findViewById(R.id.text_minPrice)).setText(min);
        ((EditText) screen.getView().findViewById(R.id.text_maxPrice)).setText(max);
        apply(screen);
    }

    @Test
    public void filterCategoriesAndPriceRangeNarrowTheSearchBackStepsBackAndCloses() {
        // Set before opening, so the facet price range and the grid are built with this currency.
        PreferenceSettings.setCurrency(1, RuntimeEnvironment.getApplication());
        SearchResultActivity activity = openRaw("query=&brands[]=Kestrel");
        titles(activity, 4);
        activity.findViewById(R.id.layoutFilter).performClick();
        awaitPanel(activity, EXPANDED);
        tap(screen(activity, FiltersTypesFragment.class), "Gender");
        screen(activity, ItemsInFilterFragment.class);
        // Back from an item list returns to the facet types without closing the panel.
        activity.onBackPressed();
        tap(screen(activity, FiltersTypesFragment.class), "Categories");
        Fragment categories = screen(activity, ItemsInFilterFragment.class);
        tap(categories, "Fashion (4)");
        // Tapping a category that has subcategories replaces the list with a new fragment, so the
        // wait compares against the old instance.
        await("subcategories", () -> screen(activity, ItemsInFilterFragment.class) != categories);
        Fragment subcategories = screen(activity, ItemsInFilterFragment.class);
        assertEquals(Arrays.asList("Shoes (2)", "Dresses (1)", "Shirts (1)"), rows(subcategories));
        tap(subcategories, "Shoes");
        apply(subcategories);
        // Choosing Shoes narrows the price range to 448.8 - 622.2, the values the price screen
        // then uses as hints and bounds.
        await("category chosen", () -> rows(screen(activity, FiltersTypesFragment.class)).contains("Price range : 448.8 - 622.2"));
        tap(screen(activity, FiltersTypesFragment.class), "Price range");
        Fragment prices = screen(activity, PriceFilterFragment.class);
        assertEquals("448.8", ((EditText) prices.getView().findViewById(R.id.text_minPrice)).getHint().toString());
        assertEquals("622.2", ((EditText) prices.getView().findViewById(R.id.text_maxPrice)).getHint().toString());
        // 400 is below the minimum of 448.8 and 700 is above the maximum of 622.2, so each is
        // refused with a message; 500.5 lies within the range and is kept, with the maximum
        // staying at 622.2.
        price(prices, "400", "");
        shows(activity, "Min price should be equal or higher than 448.8");
        price(prices, "", "700");
        shows(activity, "Max price should be equal or less than 622.2");
        price(prices, "500.5", "");
        await("price chosen", () -> rows(screen(activity, FiltersTypesFragment.class)).contains("Price range : 500.5 - 622.2"));
        apply(screen(activity, FiltersTypesFragment.class));
        assertEquals(Arrays.asList("Kestrel Suede Ankle Boots"), titles(activity, 1));
        awaitPanel(activity, COLLAPSED);
        activity.findViewById(R.id.layoutFilter).performClick();
        awaitPanel(activity, EXPANDED);
        // With the panel open, back collapses it and leaves the activity running.
        activity.onBackPressed();
        awaitPanel(activity, COLLAPSED);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.layoutFilter).performClick();
        awaitPanel(activity, EXPANDED);
        // The dismiss image also closes the panel.
        screen(activity, FiltersTypesFragment.class).getView().findViewById(R.id.image_dismiss_filters).performClick();
        awaitPanel(activity, COLLAPSED);
    }

    @Test
    public void firstResultsShowCoachMarksOncePerLanguage() {
        // The language is set before the first search; the coach marks are tied to it.
        PreferenceSettings.setLanguage(1000, RuntimeEnvironment.getApplication());
        SearchResultActivity activity = openRaw("query=dress");
        titles(activity, 3);
        View window = activity.getWindow().getDecorView();
        // The three tips come one after another; clicking the parent of each tip's text dismisses
        // it and brings up the next.
        for (int step : new int[] {R.string.sortWalkthrough, R.string.filterWalkthrough, R.string.saleWalkthrough}) {
            String tip = activity.getString(step);
            await("coach mark", () -> showing(window, tip) != null);
            ((View) showing(window, tip).getParent()).performClick();
        }
        // After the last tip none remains, and a second screen for the same query and language
        // shows none either.
        assertNull(showing(window, activity.getString(R.string.saleWalkthrough)));
        SearchResultActivity again = openRaw("query=dress");
        titles(again, 3);
        assertNull(showing(again.getWindow().getDecorView(), again.getString(R.string.sortWalkthrough)));
    }

    @Test
    public void aLinkWithoutSearchTypeSearchesAllProducts() {
        // Without searchType the deep link searches all products for dress.
        SearchResultActivity link = open(new Intent(Intent.ACTION_VIEW, Uri.parse("shopshopme://search?searchQuery=dress")));
        assertTrue(titles(link, 3).contains("Velo Floral Maxi Dress"));
    }

    @Test
    public void aTypedSearchComesBackWhenTheSystemRecreatesTheScreen() {
        connect();
        ActivityController<SearchResultActivity> screen = Robolectric.buildActivity(SearchResultActivity.class).setup();
        EditText box = (EditText) screen.get().findViewById(R.id.edit_text_search);
        box.setText("dress");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        titles(screen.get(), 3);
        // The typed query survives recreation, so the three results come back without typing
        // again.
        screen.recreate();
        assertTrue(titles(screen.get(), 3).contains("Velo Floral Maxi Dress"));
    }

    @Test
    public void openFiltersCloseWhenTheSystemRecreatesTheScreen() {
        connect();
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("search_raw_query_string", "query=&categories_0[]=Fashion")).setup();
        titles(controller.get(), 13);
        controller.get().findViewById(R.id.layoutFilter).performClick();
        awaitPanel(controller.get(), EXPANDED);
        tap(screen(controller.get(), FiltersTypesFragment.class), "Brands");
        screen(controller.get(), ItemsInFilterFragment.class);
        // After recreation the panel fragment is gone and the panel starts closed; reopening works
        // as it does on a fresh screen.
        controller.recreate();
        assertNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.sliding_fragment_container));
        titles(controller.get(), 13);
        controller.get().findViewById(R.id.layoutFilter).performClick();
        tap(screen(controller.get(), FiltersTypesFragment.class), "Brands");
        screen(controller.get(), ItemsInFilterFragment.class);
    }

    @Test
    public void anOpenSortSheetClosesWhenTheSystemRecreatesTheScreen() {
        connect();
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("search_raw_query_string", "query=dress")).setup();
        titles(controller.get(), 3);
        controller.get().findViewById(R.id.layoutSort).performClick();
        await("sort sheet", () -> controller.get().getSupportFragmentManager().findFragmentByTag("fragment_sort") != null);
        // The sort sheet is not restored, and a new sheet still shows relevance as the current
        // order.
        controller.recreate();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("fragment_sort"));
        titles(controller.get(), 3);
        sort(controller.get(), R.id.relevanceCheckbox, R.id.layoutLowest);
        await("lowest first", () -> prices(controller.get()).equals(Arrays.asList("182", "199", "340")));
    }
}
