/*
 * Shows trending products filtered by keyword tags the user toggles, loading results page by page
 * from ShopRepository until a target product count is reached. Each tag change goes through
 * resetTrending(), which swaps in a fresh TrendingFragment and restarts at page 0.
 * loadTrendingProducts() turns the selected tags into filter lists for searchWithFilters(), and
 * the shared productCallback appends each page and decides whether to fetch another. The tag strip
 * is filled once, from the first successful response, and tag taps are blocked while a load runs.
 */
package io.dalvaria.Shopshopme.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.adapters.KeywordTagAdapter;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.fragments.v2.TrendingFragment;
import io.dalvaria.Shopshopme.model.KeyTag;
import io.dalvaria.Shopshopme.model.streamModel.TrendingProductsWithTags;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;

import java.util.ArrayList;

public class TrendingActivity extends BaseActivity {

    private TrendingFragment trendingFragment;
    /**
     * Tags shown in the strip; filled only while still empty, so later responses never change it.
     */
    private ArrayList<KeyTag> keyTags = new ArrayList<>();
    private ArrayList<KeyTag> selectedTags = new ArrayList<>();
    public RecyclerView tagsRecyclerView;
    private KeywordTagAdapter tagsAdapter;
    private ShopRepository productService;
    private ShopRepository.ApiCallback productCallback;
    private int pageIndex = 0;

    /**
     * Paging continues while the fragment holds fewer products than this; loadNextPage() raises it
     * by 30 each call.
     */
    private int targetProductCount = 30;


    /**
     * A new fragment drops the old products. Tag taps stay disabled until the load answers, so a
     * tap can't start a second load while one is running.
     */
    private void resetTrending() {
        trendingFragment = TrendingFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.trendingFragmentContainer, trendingFragment).commit();
        pageIndex = 0;
        tagsAdapter.setSelectable(false);
        loadTrendingProducts();
    }

    private void loadTrendingProducts() {
        ArrayList<String> shops = new ArrayList<>();
        ArrayList<String> brands = new ArrayList<>();
        ArrayList<String> categories = new ArrayList<>();
        ArrayList<String> genders = new ArrayList<>();
        // Each tag goes into the list for its type, compared ignoring case; a tag whose type is
        // none of the four is left out of the query.
        for (KeyTag tag : selectedTags) {
            if (tag.getType().equalsIgnoreCase("Shop")) {
                shops.add(tag.getValue());
            }
            if (tag.getType().equalsIgnoreCase("Gender")) {
                genders.add(tag.getValue());
            }
            if (tag.getType().equalsIgnoreCase("Category")) {
                categories.add(tag.getValue());
            }
            if (tag.getType().equalsIgnoreCase("Brand")) {
                brands.add(tag.getValue());
            }
        }
        productService.searchWithFilters(shops, brands, categories, genders, pageIndex, productCallback);
    }

    /**
     * Raises the goal by one page's worth and fetches the next page; if that page still leaves the
     * total short of the new goal, onSuccess keeps fetching.
     */
    public void loadNextPage() {
        targetProductCount += 30;
        pageIndex++;
        loadTrendingProducts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
        FavouritesRepository favouritesRepository = new FavouritesRepository(getApplication());
        productService = new ShopRepository(getApplication(), favouritesRepository);

        productCallback = new ShopRepository.ApiCallback() {
            @Override
            public void onError(ResponseCode error) {
                // The error state is shown only when a fragment exists; tags are re-enabled either
                // way so the user can retry by tapping one.
                if (trendingFragment != null) {
                    trendingFragment.showState(1001);
                }
                tagsAdapter.setSelectable(true);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    TrendingProductsWithTags trendingProductsWithTags = (TrendingProductsWithTags) result;
                       // The tag strip is filled from the first response that finds it empty, and
                       // is made visible at the same moment.
                       if (keyTags.size() < 1) {
                        keyTags.addAll(trendingProductsWithTags.keysTags);
                        tagsAdapter.notifyDataSetChanged();
                            tagsRecyclerView.setVisibility(View.VISIBLE);
                    }
                    trendingFragment.addProducts(trendingProductsWithTags.sortedProducts);
                    // keep loading pages until the requested amount of products is reached
                    if (trendingFragment.getProducts().size() < targetProductCount) {
                        // For example, with a goal of 30, a first page of 20 products gives 20 <
                        // 30, so page 1 is requested; if that page adds 15, the total is 35 and
                        // the walkthrough is enabled instead.
                        pageIndex++;
                        loadTrendingProducts();
                    } else {
                        trendingFragment.setWalkthroughEnabled(true);
                    }
                } else if (trendingFragment.getProducts().size() < 1 && pageIndex == 0) {
                        trendingFragment.showState(1003);
                } else {
                    trendingFragment.setWalkthroughEnabled(false);
                }
                // Re-enabled after every success or null result so the next tag tap can start a
                // new load.
                tagsAdapter.setSelectable(true);
            }
        };
        tagsRecyclerView = (RecyclerView) findViewById(R.id.tags_recycler_view);
        tagsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagsAdapter = new KeywordTagAdapter(keyTags, this, new KeywordTagAdapter.OnKeywordTagListener() {
            @Override
            public void onKeywordSelected(KeyTag tag) {
                selectedTags.add(tag);
                resetTrending();
            }

            @Override
            public void onKeywordDeselected(KeyTag tag) {
                if (selectedTags.contains(tag)) {
                    selectedTags.remove(tag);
                }
                resetTrending();
            }
        });
        tagsRecyclerView.setAdapter(tagsAdapter);
        // Runs last because resetTrending() uses tagsAdapter, which is created only in the lines
        // above; this starts the first, unfiltered load.
        resetTrending();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackScreen("Trending screen");
    }
}
