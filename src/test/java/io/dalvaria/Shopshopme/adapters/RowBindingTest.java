/*
 * Binds list adapters the way a scrolled RecyclerView reuses rows: one holder is created and then
 * bound to each position in turn. Each check therefore fails if a row keeps state, such as a
 * ticked checkbox or a filled heart, from the item bound before it. checks gathers the checkbox
 * state after each bind, and list and named build the model lists that the adapters get. product
 * builds a Product with the fields that binding reads.
 */
package io.dalvaria.Shopshopme.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.model.Brand;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Categories_1;
import io.dalvaria.Shopshopme.model.FavouriteProduct;
import io.dalvaria.Shopshopme.model.Gender;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.Source;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

/** Rows as the lists bind them, one holder reused for item after item as a scrolled list does. */
public class RowBindingTest extends TestHost {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holders are inflated into this parent, which is never shown.
     */
    private final FrameLayout parent = new FrameLayout(app);

    /** The row's checkbox after binding one holder to each position in turn. */
    private List<Boolean> checks(RecyclerView.Adapter adapter) {
        // Only one holder is made, and it is rebound for every position.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(row, i);
            out.add(((MaterialCheckBox) row.itemView.findViewById(R.id.checkbox)).isChecked());
        }
        return out;
    }

    private static <T> ArrayList<T> list(T... items) {
        // Copies into an ArrayList, because Arrays.asList gives a fixed-size list.
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Sets the name and returns the same object, so a named value can be built inside an argument
     * list.
     */
    private static <T extends Source> T named(T value, String name) {
        value.setName(name);
        return value;
    }

    @Test
    public void checklistRowReusedForAnUnselectedValueIsUnchecked() {
        Brand aurora = new Brand();
        aurora.setName("Aurora");
        Brand pulse = new Brand();
        pulse.setName("Pulse");
        // Aurora is in the selected list and Pulse is not, so after reuse the checkbox must read
        // true and then false.
        assertEquals(Arrays.asList(true, false), checks(new BrandFilterAdapter(list(aurora, pulse), list(aurora), app, null)));
        Gender women = named(new Gender(), "Women");
        assertEquals(Arrays.asList(true, false),
                checks(new GenderFilterAdapter(list(women, named(new Gender(), "Men")), list(women), app, null)));
        Source hub = named(new Source(), "Style Hub");
        assertEquals(Arrays.asList(true, false),
                checks(new FacetsAdapter(list(hub, named(new Source(), "Sport Zone")), list(hub), app, null)));

        Categories_1 shoes = new Categories_1();
        shoes.setName("Shoes");
        Categories_1 dresses = new Categories_1();
        dresses.setName("Dresses");
        Categories_0 fashion = new Categories_0();
        fashion.setName("Fashion");
        fashion.setCategories_1(list(shoes, dresses));
        // chosen is a separate Categories_0 with the same name as fashion, and its child list
        // holds only shoes.
        Categories_0 chosen = new Categories_0();
        chosen.setName("Fashion");
        chosen.setCategories_1(list(shoes));
        CategoryExpandableAdapter categories = new CategoryExpandableAdapter(list(fashion), list(chosen), null);
        CategoryExpandableAdapter.CategoryChildViewHolder row = categories.createChildHolder(parent);
        // Positions 1 and 2 are passed with the shoes and dresses children, and the same holder is
        // bound both times.
        categories.bindChildHolder(row, 1, shoes);
        assertEquals(true, row.checkBox.isChecked());
        categories.bindChildHolder(row, 2, dresses);
        assertEquals(false, row.checkBox.isChecked());
    }

    static Product product(String id) {
        // The id is also passed as the second constructor argument, which the favourite row shows
        // as its title. Sale is set to "false" and the image list is set to an empty list.
        Product product = new Product(id, id, 10.0, "http://127.0.0.1:18080/images/p001.png", "Sport Zone");
        product.setIs_on_sale("false");
        product.setImages(new ArrayList<String>());
        return product;
    }

    @Test
    public void relatedProductRowReusedForANonFavouriteShowsAnEmptyHeart() {
        Product liked = product("p001");
        RealmStore.getInstance(app).saveProductIds(list("p001"));
        // The wait assumes the saved ids may reach the cache only after a delay.
        waitUntil("the favourite stored", () -> RealmStore.getInstance(app).containsProductId(liked));
        RelatedProductsAdapter adapter = new RelatedProductsAdapter(list(liked, product("p002")), app, app,
                ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(), null);
        RelatedProductsAdapter.ViewHolder row = adapter.createItemViewHolder(parent, 0);
        // Position 0 is the cached favourite and position 1 is not, so the heart must reset on
        // reuse.
        adapter.bindViewHolder(row, 0);
        assertEquals(true, row.isFavourite);
        adapter.bindViewHolder(row, 1);
        assertEquals(false, row.isFavourite);
        // The outlined drawable is the empty heart.
        assertEquals(R.drawable.ic_favorite_border_white_24dp, shadowOf(row.buttonFavorite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouriteWithAnEmptyImageListIsShownWithoutItsImage() {
        // The product's image list is empty, and binding must still fill in the title.
        FavouriteProductAdapter adapter = new FavouriteProductAdapter(list(new FavouriteProduct(product("p003"), true)), app, null);
        FavouriteProductAdapter.FavouriteProductViewHolder row = adapter.createHolder(parent, 0);
        adapter.bindHolder(row, 0);
        assertEquals("p003", row.titleText.getText().toString());
    }
}
