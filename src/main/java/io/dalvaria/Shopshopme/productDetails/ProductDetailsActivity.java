/*
 * Hosts the product details screen. It reads the product id from the launching intent and, on
 * first creation only, adds a ProductDetailsFragment built with a loader for that id.
 */
package io.dalvaria.Shopshopme.productDetails;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.api.ProductRepository;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;

public class ProductDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);

        String productId = getIntent().getStringExtra("PRODUCTID");
        // A missing or empty id closes the screen at once, so the fragment is only ever created
        // with a non-empty id. A recreated activity keeps the fragment the system restored.
        if (productId != null && !productId.equals("")) {
            if (savedInstanceState == null) {
                // The fragment gets its loader here and is added under a fixed tag, so it can be
                // looked up later in the fragment manager.
                final ProductDetailsFragment fragment = ProductDetailsFragment.newInstance(
                        new ProductDataLoader(new ProductRepository(getApplication())),
                        productId);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.productDetailsFragmentContainer, fragment,
                                "ProductDetailsFragment")
                        .commit();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is reported on every resume, not just the first, so coming back to this
        // screen from another one counts again.
        AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication())
                .trackScreen("Product screen");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
