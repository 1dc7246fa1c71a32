/*
 * Shows one product. loadData asks a ProductDataLoader for the product by id, and the success
 * callback fills the price, image slider, title, related products, call-to-action and description
 * views in a fixed order before switching to state 1002. The bound view fields are valid only
 * between ButterKnife.bind in onCreateView and unbind in onDestroyView; the network receiver is
 * registered and unregistered over that same span and reloads whenever it reports a change. The
 * loaded product is shared state: the menu callbacks, share, favourite toggling and the
 * call-to-action click all read it, and share and favourite do nothing until it is set.
 */
package io.dalvaria.Shopshopme.productDetails;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.activities.FullImageActivity;
import io.dalvaria.Shopshopme.adapters.RelatedProductsAdapter;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ProductRepository;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.user.LoginActivity;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.utils.AppUtils;
import io.dalvaria.Shopshopme.utils.NetworkStateReceiver;
import io.dalvaria.Shopshopme.utils.chromeCustomTabsUtility.CustomTabLauncher;

import java.util.ArrayList;

public class ProductDetailsFragment extends DataFragment implements NetworkStateReceiver.NetworkStateListener {

    /**
     * Called when adding a favourite is answered with code 401; newInstance and onCreate both
     * supply a LoginRedirectListener for it.
     */
    @SuppressWarnings("unused")
    public interface LoginRequiredListener {
        void onLoginRequired(Product product);
    }

    @Bind(R.id.text_view_details)
    TextView textViewDetails;
    @Bind(R.id.button_view_more)
    Button buttonViewMore;
    @Bind(R.id.related_products)
    RecyclerView relatedProducts;
    @Bind(R.id.related_products_container)
    LinearLayout relatedProductsContainer;
    @Bind(R.id.text_view_current_price)
    TextView textViewCurrentPrice;
    @Bind(R.id.text_view_old_price)
    TextView textViewOldPrice;
    @Bind(R.id.button_call_to_action)
    Button buttonCallToAction;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.text_view_product_title)
    TextView textViewProductTitle;
    @Bind(R.id.scrollView)
    StickyScrollView scrollView;

    /**
     * Null until the first load succeeds; each successful load replaces it.
     */
    public Product product;
    @Bind(R.id.slider)
    SliderLayout slider;
    @Bind(R.id.custom_indicator)
    PagerIndicator customIndicator;

    @Bind(R.id.slider_layout)
    RelativeLayout sliderLayout;

    /**
     * Set by showCallToAction from the loaded product and opened by the call-to-action click.
     */
    Uri productUri;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    private String productId;
    /**
     * Starts false; toggleDescription flips it together with the button label and the line limit.
     */
    private boolean descriptionExpanded;

    /**
     * Set by newInstance, or rebuilt in onCreate when this instance was created another way, such
     * as by the system after recreation.
     */
    private ProductDataLoader repository;
    private LoginRequiredListener loginListener;
    /**
     * Created and registered in onCreateView, and unregistered in onDestroyView.
     */
    private NetworkStateReceiver networkStateReceiver;

    /**
     * The product id goes into the arguments, so a fragment the system recreates reads it back in
     * onCreate and builds its loader and login listener again there.
     */
    public static ProductDetailsFragment newInstance(ProductDataLoader repository,
                                                     String productId) {
        final ProductDetailsFragment f = new ProductDetailsFragment();
        f.repository = repository;
        final Bundle arguments = new Bundle();
        arguments.putString("PRODUCTID", productId);
        f.setArguments(arguments);
        f.loginListener = LoginRedirectListener.of(f);
        return f;
    }

    @Override
    protected void loadData() {
        // State 1000 is shown while the request runs; the onResult callback at the end of this
        // listener moves to 1001 instead.
        showState(1000);
        repository.loadProduct(productId, new ApiInjector.ResultListener() {

            @Override
            public void onResponse(Object data) {
                // The cast assumes the loader hands back a Product; every step below reads from
                // this field.
                product = (Product) data;
                applyFavouriteState(product);
                showPrices(product);
                showImages(product.getImages());
                showTitle(product);
                loadRelatedProducts(product);
                showCallToAction(product);
                // showDetailsHtml replaces the text with the shop and brand lines, so it must run
                // before appendDescription adds to that text.
                showDetailsHtml(product);
                appendDescription(product);
                showState(1002);
            }

            // Only sets the filled icon and never resets it. An empty icon stays as the menu
            // inflated it. Before the menu exists, the menu callbacks set it from product.
            private void applyFavouriteState(Product product) {
                if (favouriteMenuItem != null && sessionManager.isFavourite(product)) {
                    favouriteMenuItem.setIcon(R.drawable.ic_favorite_white_24dp);
                }
            }

            private void showImages(ArrayList<String> imageUrls) {
                slider.removeAllSliders();
                slider.setCustomIndicator(customIndicator);
                // With zero or one image, the dot indicator is hidden and a transformer that does
                // nothing to the pages replaces the page animation.
                if (imageUrls.size() < 2) {
                    slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                    slider.setPagerTransformer(false,
                            new com.daimajia.slider.library.Transformers.BaseTransformer() {
                                @Override
                                protected void onTransform(View view, float position) {
                                }
                            });
                }
                // Every slide opens the full image viewer with the whole list, and the starting
                // index is read from the slider at tap time.
                for (String img : imageUrls) {
                    slider.addSlider(new ProductSliderView(getActivity())
                            .image(img)
                            .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterInside)
                            .setOnSliderClickListener(tapped -> openFullImage(imageUrls)));
                }
                scrollView.getViewTreeObserver()
                        .addOnScrollChangedListener(this::onScrolled);
            }

            // Opens the full-screen viewer at the slide shown.
            void openFullImage(ArrayList<String> imageUrls) {
                final Intent intent = new Intent(getActivity(), FullImageActivity.class);
                intent.putStringArrayListExtra("KEY_ARRAY_URL_IMAGE", imageUrls);
                intent.putExtra("KEY_CURRENT_INDEX_ARRAY_URL_IMAGE", slider.getCurrentPosition());
                startActivity(intent);
            }

            void onScrolled() {
                final int scrollY = scrollView.getScrollY();
                // Integer division halves the offset, so a scrollY of 301 moves the slider 150
                // pixels down and the images scroll at half the speed of the content.
                slider.setTranslationY(scrollY / 2);
            }

            private void showDetailsHtml(Product product) {
                // Builds two labelled lines, shop then brand, each label in a fixed colour,
                // followed by a blank line that separates them from the description appended
                // later.
                String productDetails = "<font color='#00afc5'>";
                productDetails += getString(R.string.shop);
                productDetails += "</font> ";
                productDetails += product.getSource();
                productDetails += "<br/>";
                productDetails += "<font color='#00afc5'>";
                productDetails += getString(R.string.brand);
                productDetails += "</font> ";
                productDetails += product.getBrand();
                productDetails += "<br/><br/>";
                // The two-argument fromHtml exists from API 24; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewDetails.setText(Html.fromHtml(productDetails,
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textViewDetails.setText(Html.fromHtml(productDetails));
                }
            }

            private void showTitle(Product product) {
                textViewProductTitle.setText(product.getName());
            }

            private void showPrices(Product product) {
                // The old price is shown, struck through, only when a nonzero list price differs
                // from the effective price. List 20.0 with effective 15.0 shows both prices, while
                // list 0.0, or list equal to effective, hides the old one.
                if (product.getList_price() != 0.0 &&
                        product.getList_price() != product.getEffective_price()) {
                    textViewOldPrice.setText(String.format(
                            "%s %s",
                            product.getList_price(),
                            product.getPrice_currency().equals("") ?
                                    PreferenceSettings.getCurrencyCode(getActivity()) :
                                    product.getPrice_currency()
                    ));
                    // OR-ing the strike-through flag keeps the view's other paint flags.
                    textViewOldPrice.
                            setPaintFlags(
                                    textViewOldPrice.getPaintFlags() |
                                            Paint.STRIKE_THRU_TEXT_FLAG);
                    textViewOldPrice.setVisibility(View.VISIBLE);
                } else {
                    textViewOldPrice.setVisibility(View.GONE);
                }

                // An empty currency falls back to the code stored in preferences, so an effective
                // price of 15.0 with currency "" prints as 15.0 followed by that code.
                textViewCurrentPrice.setText(String.format(
                        "%s %s",
                        product.getEffective_price(),
                        product.getPrice_currency().equals("") ?
                                PreferenceSettings.getCurrencyCode(getActivity()) :
                                product.getPrice_currency()
                ));
            }

            private void appendDescription(Product product) {
                // The regex turns each run of tags, with only whitespace between them, into one
                // space: <p>Hi</p> <br>there becomes " Hi there". The word details is then removed
                // in any letter case and the ends are trimmed, giving "Hi there".
                final String description = product.getDescription().replaceAll(
                        "(?s)<[^>]*>(\\s*<[^>]*>)*", " ");

                textViewDetails.append(description
                        .replaceAll("(?i)details", "")
                        .trim());
                // Posted so the line count is read after the text has been laid out; more than
                // five lines reveals the view-more button, which nothing here hides again.
                textViewDetails.post(this::showViewMoreIfLong);
            }

            void showViewMoreIfLong() {
                if (textViewDetails.getLineCount() > 5) {
                    buttonViewMore.setVisibility(View.VISIBLE);
                }
            }

            private void loadRelatedProducts(Product product) {
                repository.loadRelatedProducts(product, new ApiInjector.ResultListener() {
                    @Override
                    public void onResponse(Object data) {
                        ArrayList<Product> products = (ArrayList<Product>) data;
                        // Nothing is shown once the view is destroyed and unbind has cleared its
                        // fields. Otherwise the container is made visible even if the adapter is
                        // not set below.
                        if (relatedProductsContainer == null) {
                            return;
                        }
                        relatedProductsContainer.setVisibility(View.VISIBLE);
                        // Related products scroll horizontally in a single row.
                        relatedProducts.setLayoutManager(new LinearLayoutManager(getActivity(),
                                LinearLayoutManager.HORIZONTAL,
                                false));
                        // The adapter needs the activity and its default display, so it is set
                        // only while the fragment is attached to an activity that has a window
                        // manager.
                        if (isAdded() &&
                                getActivity() != null &&
                                getActivity().getWindowManager() != null) {
                            final Display defaultDisplay = getActivity()
                                    .getWindowManager()
                                    .getDefaultDisplay();

                            relatedProducts.setAdapter(
                                    new RelatedProductsAdapter(products,
                                            getActivity(),
                                            getActivity().getApplication(),
                                            defaultDisplay,
                                            this::openLogin));
                        }
                    }

                    // Passed to the adapter as a callback; it builds the same login intent as
                    // LoginRedirectListener, with request code 1, for the product it is given.
                    void openLogin(Product product) {
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, true);
                        loginIntent.putExtra("product_id", product);
                        startActivityForResult(loginIntent, 1);
                    }

                    // Errors from the related products request are ignored and leave the container
                    // untouched.
                    @Override
                    public void onResult(ResponseCode responseCode) {
                    }
                });
            }

            private void showCallToAction(Product product) {
                buttonCallToAction.setText(
                        AppUtils.getStringByName(product.getCall_to_action(), getActivity()));
                // "http:" is prepended to the product url and "?source=mobile" appended; the share
                // text in onOptionsItemSelected builds the same address.
                productUri = Uri.parse("http:" + product.getUrl() + "?source=mobile");
            }

            @Override
            public void onResult(ResponseCode responseCode) {
                // Any onResult call on the product request switches to state 1001 without touching
                // the views.
                showState(1001);
            }
        });
    }

    void toggleDescription(View view) {

        // Collapsed means a five-line limit with the view-more label; expanded lifts the limit
        // with Integer.MAX_VALUE and shows the view-less label.
        if (descriptionExpanded) {
            descriptionExpanded = false;
            buttonViewMore.setText(R.string.view_more);
            textViewDetails.setMaxLines(5);
        } else {
            descriptionExpanded = true;
            buttonViewMore.setText(R.string.view_less);
            textViewDetails.setMaxLines(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onNetworkStateChanged() {
        // Each change reported by the receiver triggers a full reload, starting again from state
        // 1000.
        loadData();
    }


    @OnClick(R.id.button_call_to_action)
    public void onClick() {
        // Opens productUri in a custom tab with the primary colour as its toolbar colour, with
        // ActivityUrlOpener as the fallback; the click is then logged with the product name.
        CustomTabsIntent.Builder customTabIntent = new CustomTabsIntent.Builder();
        customTabIntent.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.primary));
        CustomTabsIntent customTabsIntent = customTabIntent.build();
        CustomTabLauncher.launchCustomTab(getActivity(), customTabsIntent, productUri,
                ActivityUrlOpener.instance());
        AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication())
                .trackEvent("Product Bought", product.getName());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation, recreation included, so productId always matches the arguments
        // newInstance wrote.
        productId = getArguments().getString("PRODUCTID");
        // A null repository means newInstance did not set up this instance, so both the loader and
        // the login listener are built here.
        if (repository == null) {
            repository = new ProductDataLoader(new ProductRepository(getActivity().getApplication()));
            loginListener = LoginRedirectListener.of(this);
        }
        setHasOptionsMenu(true);
    }

    private MenuItem favouriteMenuItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product_details_actiity, menu);
        // Kept so the load callback can set the filled icon once the product arrives.
        favouriteMenuItem = menu.findItem(R.id.action_favourite);

        // Covers the case where the menu is built after the product has already loaded.
        if (product != null && sessionManager.isFavourite(product)) {
            favouriteMenuItem.setIcon(R.drawable.ic_favorite_white_24dp);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_details, container, false);
        // Fills the @Bind fields through the generated binder; they stay set until unbind runs in
        // onDestroyView.
        ButterKnife.bind(this, rootView);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The fragment's toolbar becomes the activity's action bar, showing the up arrow and
        // hiding the title.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // With no connection, state 1001 is shown right away; the receiver registered below
        // triggers a reload when it reports a change.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            showState(1001);
        }
        buttonViewMore.setOnClickListener(ViewMoreClickListener.of
                (this));
        //monitor network connection
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Registered on the activity for connectivity broadcasts; onDestroyView unregisters it, so
        // each view pairs one registration with one removal.
        getActivity().registerReceiver(networkStateReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(networkStateReceiver);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Up in the toolbar behaves like the back button.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_share:
                // Share and favourite wait for the product to load.
                if (product == null) {
                    break;
                }
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);

                // FLAG_ACTIVITY_NEW_DOCUMENT exists from API 21, so older versions send the intent
                // without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }

                shareIntent.setType("text/plain");
                // The text is the shareBody string followed by the same http address built for
                // productUri.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.shareBody) + "http:" + product.getUrl() +
                                "?source=mobile");

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
                break;
            case R.id.action_favourite:
                if (product == null) {
                    break;
                }
                // The current session state decides the direction: a product that is not yet a
                // favourite is added, otherwise it is removed.
                if (!sessionManager.isFavourite(product)) {
                    sessionManager.addFavourite(product, new ApiInjector.ResultListener() {
                        @Override
                        public void onResult(ResponseCode responseCode) {
                            // A 401 code hands the product to loginListener, which opens the login
                            // screen; any other code only shows a toast.
                            switch (responseCode.getCode()) {
                                case 401: {
                                    loginListener.onLoginRequired(product);
                                    break;
                                }
                                default: {
                                    Toast.makeText(
                                            getActivity(),
                                            R.string.something_wrong_message,
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onResponse(Object data) {
                            // The icon changes only after the add succeeds, using the menu item
                            // from this click.
                            item.setIcon(R.drawable.ic_favorite_white_24dp);
                            AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication())
                                    .trackEvent("Product Liked", product.getName());

                        }
                    });
                } else {
                    sessionManager.removeFavourite(product, new ApiInjector.ResultListener() {
                        @Override
                        public void onResponse(Object data) {
                            item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                            AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication())
                                    .trackEvent("Product Removed From Favourites", product
                                            .getName());
                        }

                        @Override
                        public void onResult(ResponseCode responseCode) {

                        }
                    });
                }
                break;
            default:
                break;

        }
        // Share, favourite and unknown items break out to here and return the superclass result;
        // only home returns true directly.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The item is looked up again because the menu may have been rebuilt; only the filled icon
        // is applied here, never the empty one.
        favouriteMenuItem = menu.findItem(R.id.action_favourite);
        if (product != null && sessionManager.isFavourite(product)) {
            favouriteMenuItem.setIcon(R.drawable.ic_favorite_white_24dp);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidating makes the menu prepare again, so the favourite icon is refreshed from the
        // session each time the fragment resumes.
        getActivity().invalidateOptionsMenu();
    }
}
