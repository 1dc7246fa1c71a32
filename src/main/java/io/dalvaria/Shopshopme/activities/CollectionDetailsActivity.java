package io.dalvaria.Shopshopme.activities;

import android.os.Bundle;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.fragments.v2.CollectionDetailsFragment;

/**
 * Hosts one CollectionDetailsFragment for the collection named in the "COLLECTION_NAME" extra.
 */
public class CollectionDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_details);

        // A recreated activity keeps the fragment the system restores.
        if (savedInstanceState == null) {
            String collectionName = getIntent().getStringExtra("COLLECTION_NAME");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.collectionDetailsFragmentContainer, CollectionDetailsFragment.newInstance(collectionName))
                    .commit();
        }
    }
}
