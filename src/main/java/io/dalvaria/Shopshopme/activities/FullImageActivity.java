package io.dalvaria.Shopshopme.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.adapters.FullImageViewPagerAdapter;

/**
 * Pages full screen through the images in "KEY_ARRAY_URL_IMAGE", starting at
 * "KEY_CURRENT_INDEX_ARRAY_URL_IMAGE".
 */
public class FullImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        ViewPager pager = (ViewPager) findViewById(R.id.fullImageViewPager);
        pager.setAdapter(new FullImageViewPagerAdapter(getSupportFragmentManager(),
                getIntent().getStringArrayListExtra("KEY_ARRAY_URL_IMAGE")));
        pager.setCurrentItem(getIntent().getIntExtra("KEY_CURRENT_INDEX_ARRAY_URL_IMAGE", 0));
    }
}
