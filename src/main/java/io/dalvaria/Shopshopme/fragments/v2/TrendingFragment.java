/*
 * Shows trending products as a stack of swipe cards with share, favourite and discard buttons.
 * Products arrive through addProducts into the products list that TrendingProductsAdapter reads; a
 * left exit reports the product to apiClient.discardProduct, a right exit adds it as a favourite
 * through sessionManager, and the container's remove callback drops the top card from the list.
 * The first time state 1002 is shown for a key made of this class name and the language code, the
 * walkthrough is set up and the key is stored in userApi so it is not set up again for that key.
 * The buttons swipe the top card from code.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.activities.TrendingActivity;
import io.dalvaria.Shopshopme.adapters.TrendingProductsAdapter;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.user.LoginActivity;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.utils.AppUtils;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * A simple {@link Fragment} subclass.
 */
public class TrendingFragment extends DataFragment {

    // Product card views
    @Bind(R.id.trendingSwipeView)
    SwipeFlingAdapterView flingContainer;
    /**
     * Built in onCreateView around the products list itself, so list changes appear after
     * notifyDataSetChanged; null before the view exists.
     */
    private TrendingProductsAdapter adapter;
    /**
     * Never replaced, only appended to by addProducts and trimmed from the front by
     * removeFirstObjectInAdapter, so index 0 is always the top card. getProducts hands out this
     * same list, so changes made by callers reach the cards too.
     */
    private ArrayList<Product> products = new ArrayList<>();
    @Bind(R.id.shareTrendingBtn)
    FancyButton shareBtn;
    @Bind(R.id.favTrendingBtn)
    FancyButton favBtn;
    @Bind(R.id.discardTrendingBtn)
    FancyButton discardBtn;

    // Walkthrough
    private boolean walkthroughEnabled;
    /**
     * Holds the running walkthrough sequence once onGlobalLayout builds it; the overlay click
     * handlers call next on it to move to the following step.
     */
    private tourguide.tourguide.TourGuide walkthroughView;
    /**
     * Set on the first layout pass, so the sequence is built at most once per fragment instance.
     */
    private boolean walkthroughShown;
    /**
     * Defers building the walkthrough until favBtn has been laid out, because the tour points at
     * favBtn, discardBtn and the activity's tagsRecyclerView and needs their positions. Calling
     * this only registers the listener; nothing is shown until the next layout pass.
     */
    private void setupWalkthrough() {
        // Add walkthrough
        favBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Both dismiss helpers only advance the sequence; which one runs depends on the
            // overlay that was clicked, the default one or step3's own.
            void dismissFavWalkthrough(View view) {
                walkthroughView.next();
            }

            void dismissDiscardWalkthrough(View view) {
                walkthroughView.next();
            }

            @Override
            public void onGlobalLayout() {
                if (!walkthroughShown) {
                    walkthroughShown = true;
                    // Removed at once so later layout passes do not reach this code again.
                    favBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // One fade-in and one fade-out, both 600 ms and kept at their end values, are
                    // shared by the default overlay and step3's overlay.
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
                    fadeIn.setDuration(600);
                    fadeIn.setFillAfter(true);
                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f ) ;
                    fadeOut.setDuration(600);
                    fadeOut.setFillAfter(true);
                    // Default overlay for steps 1 and 2: clicks on the highlighted views are
                    // disabled and a click on the overlay advances the sequence, which the
                    // OverlayListener continue method below relies on.
                    tourguide.tourguide.Overlay animationConfig = new tourguide.tourguide.Overlay()
                            .setEnterAnimation(fadeIn)
                            .setExitAnimation(fadeOut)
                            .setBackgroundColor(getResources().getColor(R.color.overlay))
                            .disableClick(true)
                            .setOnClickListener(view -> {dismissDiscardWalkthrough(view);});;
                    // Step 1 places a tooltip above favBtn; playLater only prepares the step for
                    // the sequence instead of showing it.
                    tourguide.tourguide.TourGuide step1 = tourguide.tourguide.TourGuide.init(getActivity())
                            .setToolTip(new tourguide.tourguide.ToolTip()
                                    .setDescription(getString(R.string.favTrendngWalkthrough))
                                    .setGravity(Gravity.TOP)
                                    .setBackgroundColor(getResources().getColor(R.color.walkthroughColor3)))
                            .playLater(favBtn);
                    tourguide.tourguide.TourGuide step2 = tourguide.tourguide.TourGuide.init(getActivity())
                            .setToolTip(new tourguide.tourguide.ToolTip()
                                    .setDescription(getString(R.string.discardWalkthrough))
                                    .setGravity(Gravity.TOP)
                                    .setBackgroundColor(getResources().getColor(R.color.walkthroughColor2))
                            )
                            .playLater(discardBtn);
                    // Step 3 targets the hosting activity's tagsRecyclerView, so the fragment has
                    // to sit in a TrendingActivity here or the cast throws ClassCastException. It
                    // uses its own rectangular overlay instead of the default.
                    tourguide.tourguide.TourGuide step3 = tourguide.tourguide.TourGuide.init(getActivity())
                            .setToolTip(new tourguide.tourguide.ToolTip()
                                    .setDescription(getString(R.string.filterTrendingWalkthrough))
                                    .setGravity(Gravity.BOTTOM)
                                    .setBackgroundColor(getResources().getColor(R.color.walkthroughColor1))
                            )
                            .setOverlay(new tourguide.tourguide.Overlay()

                                    .disableClick(true)
                                    .setStyle(tourguide.tourguide.Overlay.Style.Rectangle)
                                    .setEnterAnimation(fadeIn)
                                    .setExitAnimation(fadeOut)
                                    .setBackgroundColor(getResources().getColor(R.color.overlay))
                                    .setOnClickListener(view -> {dismissFavWalkthrough(view);})
                            )

                            .playLater(((TrendingActivity)getActivity()).tagsRecyclerView);
                    // Steps run in the order 1, 2, 3 with no pointer, and each overlay click moves
                    // one step forward.
                    tourguide.tourguide.Sequence sequence = new tourguide.tourguide.Sequence.SequenceBuilder().add(step1, step2, step3)
                            .setDefaultOverlay(animationConfig)
                            .setDefaultPointer(null)
                            .setContinueMethod(tourguide.tourguide.Sequence.ContinueMethod.OverlayListener)
                            .build();

                    walkthroughView = tourguide.tourguide.TourGuide.init(getActivity())
                            .playInSequence(sequence);
                }
            }
        });
    }

    public static TrendingFragment newInstance() {
        return new TrendingFragment();
    }

    @Override
    protected void loadData() {
        // Only sets state 1000; the cards themselves come from addProducts.
        showState(1000);
    }

    /**
     * After the base handling, state 1002 triggers the walkthrough once per key made of
     * getClass().getName() plus the current language code, so a key built with code en differs
     * from one built with fr and each language gets its own first showing.
     */
    @Override
    public void showState(int state) {
        super.showState(state);

        if (state == 1002) {
            // The key is stored right after setup is requested, so a later showState(1002) skips
            // the walkthrough even if it has not appeared on screen yet.
            if (!userApi.containsKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()))) {
                setupWalkthrough();
                userApi.addKey(getClass().getName() + PreferenceSettings
                        .getLanguageCode(getActivity()));
            }
        }
    }

    /**
     * The position indexes products directly, so it has to match this list's order; nothing
     * happens when the fragment is not added or has no activity.
     */
    void onItemClick(int itemPosition, Object dataObject) {
        if (isAdded() && getActivity() != null) {
            Intent productDetails =
                    new Intent(getActivity(), ProductDetailsActivity.class);
            // ProductDetailsActivity receives the product id under the extra key PRODUCTID.
            productDetails.putExtra("PRODUCTID", products.get(itemPosition).get_id());
            getActivity().startActivity(productDetails);
        }
    }

    public void addProducts(ArrayList<Product> products) {
        // Appends to the existing cards. Before onCreateView the adapter is null, so only the list
        // changes, and onCreateView shows the cards.
        this.products.addAll(products);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // State 1002 is set only when the list holds at least one product and the view exists; for
        // example, an empty batch added to an empty list leaves the state unchanged.
        if (this.products.size() > 0 && rootView != null) {
            showState(1002);
        }
    }

    /**
     * Read in onAdapterAboutToEmpty, where it decides whether TrendingActivity is asked for the
     * next page.
     */
    public void setWalkthroughEnabled(boolean enabled) {
        walkthroughEnabled = enabled;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    /**
     * Swipes the top card to the left from code, the same direction as a discard drag.
     */
    @OnClick(R.id.discardTrendingBtn)
    public void discardBtnDidClicked() {
        flingContainer.getTopCardListener().selectLeft();
    }

    /**
     * Swipes the top card to the right from code, the same direction as a favourite drag.
     */
    @OnClick(R.id.favTrendingBtn)
    public void favBtnDidClicked() {
        flingContainer.getTopCardListener().selectRight();
    }

    @OnClick(R.id.shareTrendingBtn)
    public void shareBtnDidClicked() {
        // Shares products.get(0), the current top card, if any is left.
        if (products.size() > 0) {
            AppUtils.shareProduct(getActivity(), products.get(0), favouritesApi);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_trending, container, false);
        // Binding has to come first, because flingContainer and the three buttons are used right
        // below.
        ButterKnife.bind(this, rootView);

        adapter = new TrendingProductsAdapter(products, getActivity());
        flingContainer.setAdapter(adapter);
        flingContainer.setMinStackInAdapter(30);

        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

            // The reset helpers restore scale and alpha to 1 after the exit animations, which
            // leave the buttons enlarged and faded.
            void resetDiscardButton() {
                discardBtn.setScaleX(1f);
                discardBtn.setScaleY(1f);
                discardBtn.setAlpha(1f);
            }

            void resetFavButton() {
                favBtn.setScaleX(1f);
                favBtn.setScaleY(1f);
                favBtn.setAlpha(1f);
            }

            // Drops the top card from products so the next one becomes index 0; the size check
            // keeps an empty list from throwing.
            @Override
            public void removeFirstObjectInAdapter() {
                if (products != null && products.size() > 0) {
                    products.remove(0);

                    adapter.notifyDataSetChanged();
                }
            }

            // Positive progress enlarges favBtn and negative progress enlarges discardBtn, each by
            // half the magnitude, while the other stays at 1. For example 0.6 scales favBtn to
            // 1.3, and -0.4 scales discardBtn to 1.2.
            @Override
            public void onScroll(float scrollProgress) {
                favBtn.setScaleX(scrollProgress > 0 ? (1f + scrollProgress * 0.5f) : 1f);
                favBtn.setScaleY(scrollProgress > 0 ? (1f + scrollProgress * 0.5f) : 1f);
                discardBtn.setScaleX(scrollProgress < 0 ? (1f + scrollProgress * -0.5f) : 1f);
                discardBtn.setScaleY(scrollProgress < 0 ? (1f + scrollProgress * -0.5f) : 1f);
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                // Fewer than two cards left and walkthroughEnabled set makes the hosting
                // TrendingActivity load the next page: one card left triggers it, two do not.
                if (itemsInAdapter < 2) {
                    if (walkthroughEnabled) {
                        ((TrendingActivity) getActivity()).loadNextPage();
                    }
                }
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                // Scale is reset to 1 first so the exit animation always starts from the same
                // size.
                discardBtn.setScaleX(1f);
                discardBtn.setScaleY(1f);

                discardBtn.animate()
                        .scaleX(500f)
                        .scaleY((500f))
                        .alpha(0.1f)
                        .setDuration(800)
                        .withEndAction(() -> {
                            resetDiscardButton();
                        });
                // The discarded product is reported to apiClient, and the "Product Disliked" event
                // is sent only from onSuccess.
                apiClient.discardProduct((Product)dataObject, new ShopRepository.ApiCallback() {
                    @Override
                    public void onError(ResponseCode error) {

                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The tracker comes from rootView's application context cast to
                        // ShopShopMeApplication; the product name is the event label.
                        AnalyticsTracker.getInstance(
                                (ShopShopMeApplication) rootView.getContext().getApplicationContext()
                        )
                                .trackEvent(
                                        "Product Disliked",
                                ((Product)dataObject).getName()
                                );
                    }
                });

            }

            @Override
            public void onRightCardExit(Object dataObject) {
                favBtn.setScaleX(1f);
                favBtn.setScaleY(1f);

                favBtn.animate()
                        .scaleX(500f)
                        .scaleY((500f))
                        .alpha(0.1f)
                        .setDuration(800)
                        .withEndAction(() -> {
                            resetFavButton();
                        });
                // The "Product Liked" event is sent only from onResponse; a 401 opens the sign-in.
                sessionManager.addFavourite((Product)dataObject, new ApiInjector
                        .ResultListener() {
                    @Override
                    public void onResult(ResponseCode code) {
                        // A 401 opens sign-in only while the fragment is still added, and the
                        // extra tells LoginActivity that the request came from trending.
                        if (code.getCode() == 401 && isAdded()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class)
                                    .putExtra(LoginActivity.EXTRA_IS_FROM_TRENDING, true));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {

                        AnalyticsTracker.getInstance(
                                (ShopShopMeApplication) rootView.getContext().getApplicationContext()
                        )
                        .trackEvent(
                            "Product Liked",
                                ((Product)dataObject).getName()
                        );
                    }
                });
            }
        });

        // Taps on a card go to onItemClick with the card's position and data object.
        flingContainer.setOnItemClickListener((itemPosition, dataObject) ->
                onItemClick(itemPosition, dataObject)
        );

        // A view created with no cards starts in state 1000. Cards added later through addProducts
        // switch it to 1002.
        showState(products.size() > 0 ? 1002 : 1000);
        return rootView;
    }
}
