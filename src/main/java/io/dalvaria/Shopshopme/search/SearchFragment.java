/*
 * Shows search results as a two-column staggered product grid, loads further pages as the user
 * scrolls, and offers a sale toggle, a sort dialog and a filter screen. Each user action builds a
 * new SearchQuery from the controller's current query with one field changed, then calls loadData,
 * which submits it to SearchController. Result and state handlers are subscribed to the controller
 * in updateSaleIcon. Package-private methods such as showSearchResults, appendResults and
 * handleNetworkState update the products list that the adapter shows. onCreate must run before
 * onCreateView, which builds the list and adapter before it subscribes. The connectivity receiver
 * lives from onCreateView to onDestroyView, and the controller subscriptions end in onDestroy.
 */
package io.dalvaria.Shopshopme.search;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.events.IntValue;
import io.dalvaria.Shopshopme.filters.FilterManager;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.fragments.v2.SearchSortingFragment;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.user.LoginActivity;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.utils.AppUtils;
import io.dalvaria.Shopshopme.utils.NetworkStateReceiver;
import io.dalvaria.Shopshopme.views.EndlessScrollListener;

import java.util.ArrayList;

public class SearchFragment extends DataFragment implements NetworkStateReceiver.NetworkStateListener {

    @Bind(R.id.imageViewSaleIcon)
    ImageView saleImageView;

    @Bind(R.id.layoutSale)
    View saleLayout;

    @Bind(R.id.layoutFilter)
    View filterLayout;

    @Bind(R.id.layoutSort)
    View sortLayout;

    /**
     * Registered in onCreateView and unregistered in onDestroyView. Each connectivity broadcast
     * calls onNetworkStateChanged, which reloads.
     */
    private NetworkStateReceiver networkReceiver;

    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private ProductGridAdapter adapter;
    /**
     * The same list instance the adapter shows: the grid is updated by changing this list and then
     * notifying the adapter. It is null until onCreateView creates it.
     */
    private ArrayList<Product> products;
    private tourguide.tourguide.TourGuide walkthrough;
    /**
     * Set on the first global layout, so the tour is built at most once for each fragment
     * instance.
     */
    private boolean walkthroughShown;

    /**
     * The query loadData submits. It is replaced, never changed in place, each time the sort, sale
     * state or page changes.
     */
    private SearchQuery searchQuery;
    private SearchController controller;
    private SearchResult searchResult;

    /**
     * Starts as "relevant". It is passed to the sort dialog and to analytics, and only
     * setSortOrder changes it.
     */
    private String sortOrder = "relevant";

    private FilterListener filterListener;

    /**
     * searchQuery also goes into the arguments; a fragment recreated by the system reads it back
     * in onCreate and builds controller and filterListener as SearchResultActivity builds them.
     */
    public static SearchFragment newInstance(SearchQuery searchQuery,
                                             SearchController controller, FilterListener filterListener) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putSerializable("searchQuery", searchQuery);
        fragment.setArguments(args);
        fragment.searchQuery = searchQuery;
        // With controller set here, onCreate skips its rebuild, which runs only while controller
        // is null.
        fragment.controller = controller;
        fragment.filterListener = filterListener;
        return fragment;
    }

    /**
     * Besides choosing the icon, subscribes this fragment's result and state handlers to the
     * controller. The icon is on only when useFacets is Boolean true; null and false both show the
     * plain icon.
     */
    private void updateSaleIcon() {
        controller.observeResults().subscribe(FragmentResultsAction.create(this));

        controller.observeState().subscribe(FragmentStateAction.create(this));
        // Checking for null first avoids a NullPointerException when the Boolean is unboxed.
        if (searchQuery.getUseFacets() != null && searchQuery.getUseFacets()) {

            saleImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sale_on));
        } else {
            saleImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sale));
        }
    }

    /**
     * Skips when the fragment is not added or not visible. The key joins the class name and the
     * language code, so the tour shows once for each language code.
     */
    private void showWalkthroughOnce() {
        boolean isAdded = isAdded();
        boolean isvisible = isVisible();
        if (!isAdded || !isvisible)
            return;

        //only show the first time
        if (!userApi.containsKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()))) {
            setupWalkthrough();
            // The key is added as soon as the tour is set up, so leaving the tour early does not
            // bring it back.
            userApi.addKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()));
        }
    }

    private void setupWalkthrough() {
        // Waits for a layout pass of sortLayout, so the views the tour highlights have been laid
        // out before the tooltips are built.
        sortLayout.getViewTreeObserver().addOnGlobalLayoutListener(new WalkthroughLayoutListener() {

            // called when the overlay of a walkthrough step is tapped
            void onOverlayClicked(View view) {
                // The sequence continues on overlay clicks (ContinueMethod.OverlayListener), so
                // these next() calls are what move the tour from one step to the next.
                walkthrough.next();
            }

            // called when the overlay of the sale step is tapped
            void onSaleOverlayClicked(View view) {
                walkthrough.next();
            }

            @Override
            public void onGlobalLayout() {

                // The flag and removing the listener both keep the tour from being built a second
                // time on later layout passes.
                if (!walkthroughShown) {
                    walkthroughShown = true;

                    sortLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Both fades last 600 ms and are shared by the default overlay and the sale
                    // overlay. setFillAfter keeps the final alpha once the fade ends.
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                    fadeIn.setDuration(600);
                    fadeIn.setFillAfter(true);

                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                    fadeOut.setDuration(600);
                    fadeOut.setFillAfter(true);

                    // Default overlay for the sort and filter steps. disableClick(true) keeps taps
                    // off the views underneath, so they reach the overlay's listener instead.
                    tourguide.tourguide.Overlay highlightOptions = new tourguide.tourguide.Overlay()
                            .setEnterAnimation(fadeIn).setExitAnimation(fadeOut)
                            .setBackgroundColor(getResources().getColor(R.color.overlay)).disableClick(true)
                            .setStyle(tourguide.tourguide.Overlay.Style.Rectangle)
                            .setOnClickListener(OverlayClickListener.create(this));

                    // playLater only prepares a step for its target view; nothing shows until the
                    // sequence is played.
                    tourguide.tourguide.TourGuide sortWalkthrough = tourguide.tourguide.TourGuide.init(getActivity()).setToolTip(new tourguide.tourguide.ToolTip()
                            .setDescription(getString(R.string.sortWalkthrough))
                            .setGravity(Gravity.BOTTOM)
                            .setBackgroundColor(getResources().getColor(R.color.walkthroughColor3)))
                            .playLater(sortLayout);

                    tourguide.tourguide.TourGuide filterWalkthrough = tourguide.tourguide.TourGuide.init(getActivity()).setToolTip(new tourguide.tourguide.ToolTip()
                            .setDescription(getString(R.string.filterWalkthrough))
                            .setGravity(Gravity.BOTTOM)
                            .setBackgroundColor(getResources().getColor(R.color.walkthroughColor2)))
                            .playLater(filterLayout);

                    // The sale step replaces the default overlay with its own, whose clicks go to
                    // SaleOverlayClickListener.
                    tourguide.tourguide.TourGuide saleWalkthrough = tourguide.tourguide.TourGuide.init(getActivity()).setToolTip(new tourguide.tourguide.ToolTip()
                            .setDescription(getString(R.string.saleWalkthrough))
                            .setGravity(Gravity.BOTTOM)
                            .setBackgroundColor(getResources().getColor(R.color.walkthroughColor4)))
                            .setOverlay(new tourguide.tourguide.Overlay()
                                    .disableClick(true).setStyle(tourguide.tourguide.Overlay.Style.Rectangle)
                                    .setEnterAnimation(fadeIn).setExitAnimation(fadeOut)
                                    .setBackgroundColor(getResources().getColor(R.color.overlay)).setOnClickListener(SaleOverlayClickListener.create(this)))
                            .playLater(saleLayout);

                    // Steps run sort, then filter, then sale. A null default pointer means no
                    // pointer is drawn on any step.
                    tourguide.tourguide.Sequence sequence = new tourguide.tourguide.Sequence.SequenceBuilder()
                            .add(sortWalkthrough, filterWalkthrough, saleWalkthrough)
                            .setDefaultOverlay(highlightOptions).setDefaultPointer(null)
                            .setContinueMethod(tourguide.tourguide.Sequence.ContinueMethod.OverlayListener).build();

                    // Kept in the field so the overlay click handlers can advance it with
                    // walkthrough.next().
                    walkthrough = tourguide.tourguide.TourGuide.init(getActivity()).playInSequence(sequence);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        controller.submitQuery(searchQuery);
    }

    /**
     * Maps controller states to view states: 0 to 1000, 1 and 2 to 1002, 3 to 1001, 4 to 1003. Any
     * other value leaves the shown state as it is.
     */
    void handleNetworkState(IntValue networkStateValue) {
        Log.v("STATE ", " " + networkStateValue.getValue());
        // maps the loading state reported by the controller to the view state shown
        switch (networkStateValue.getValue()) {
            case 0:
                showState(1000);
                break;
            case 1:
                showState(1002);
                break;
            case 2:
                showState(1002);
                break;
            case 3:
                showState(1001);
                break;
            case 4:
                showState(1003);
                break;
        }
    }

    /**
     * Uses request code 1. Whatever comes back, onActivityResult redraws the whole grid.
     */
    void openLogin(Product product) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, true);
        intent.putExtra("product_id", product);
        startActivityForResult(intent, 1);
    }

    /**
     * A page below 1 marks a fresh query: the grid is emptied, the result is handed to
     * SearchResultRunnable 100 ms later, and a new endless-scroll listener replaces the previous
     * one. Later pages are appended.
     */
    void showSearchResults(SearchResult searchResult) {
        if (controller.getQuery().getPage() < 1) {
            products.clear();
            adapter.notifyDataSetChanged();
            Handler handler = new Handler();

            handler.postDelayed(SearchResultRunnable.create(this, searchResult), 100);

            recyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // The next page copies every field of the controller's current query and adds
                    // one to the page, e.g. page 0 becomes 1.
                    SearchQuery prevQuery = controller.getQuery();
                    //get existed one
                    searchQuery = SearchQuery.create(prevQuery.getQuery(), prevQuery.getPage() + 1,
                            prevQuery.getSort(), prevQuery.getFacets(), prevQuery.getUseFacets(),
                            prevQuery.getSearchType(), prevQuery.getSubCategory(), prevQuery.getParams());

                    loadData();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The cast requires the host activity to be a SearchResultActivity.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        ((SearchResultActivity) getActivity()).hideKeyboard();
                    }
                }
            });
        } else {
            // notifyDataSetChanged redraws every item, not only the appended ones.
            products.addAll(searchResult.getProducts());
            adapter.notifyDataSetChanged();
        }
    }

    void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;

        // Page 0 restarts paging, so when the result comes back showSearchResults clears the grid
        // instead of appending. All other fields are kept.
        SearchQuery prevQuery = controller.getQuery();
        //get existed one
        searchQuery = SearchQuery.create(prevQuery.getQuery(), 0,
                sortOrder, prevQuery.getFacets(), prevQuery.getUseFacets(),
                prevQuery.getSearchType(), prevQuery.getSubCategory(), prevQuery.getParams());

        loadData();
    }

    @Override
    public void onNetworkStateChanged() {
        // Every connectivity broadcast resubmits the current query, whether the network came up or
        // went down.
        loadData();
    }

    /**
     * Stores the result and adds its products. The whole list is then reported as inserted from
     * position 0, e.g. 20 products added to an empty list gives positions 0 to 19. The tour may
     * show after that.
     */
    void appendResults(SearchResult searchResult) {
        this.searchResult = searchResult;

        products.addAll(searchResult.getProducts());

        adapter.notifyItemRangeInserted(0, products.size());
        showWalkthroughOnce();
    }

    @OnClick(R.id.layoutFilter)
    void filterDidClicked() {
        // filterListener comes from newInstance, or from onCreate after a recreation.
        filterListener.onFilterSelected(controller.createFilters());
        // Tracked with the event name "filter button clicked" and a single space as its value.
        AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication()).trackEvent("filter button clicked", " ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null controller means the fragment was created without newInstance, for example after
        // the system recreated it, so the three fields are rebuilt from the arguments and the host
        // activity.
        if (controller == null) {
            searchQuery = (SearchQuery) getArguments().getSerializable("searchQuery");
            controller = new SearchController(apiClient);
            // The cast requires the host activity to be a SearchResultActivity.
            filterListener = SearchFilterListener.create((SearchResultActivity) getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_search_result, container, false);

        // Must run before updateSaleIcon, which uses saleImageView.
        ButterKnife.bind(this, rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        //Here we are setting layout manager as a two-column vertical staggered grid
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // A new list is made for each view, before the adapter wraps it.
        products = new ArrayList<>();

        // Items slide up when added. Add, remove, move and change animations each last 300 ms.
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator(new AccelerateInterpolator()));
        recyclerView.getItemAnimator().setAddDuration(300);
        recyclerView.getItemAnimator().setRemoveDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        recyclerView.getItemAnimator().setChangeDuration(300);

        //Here we are setting data for RecyclerView and setting the adapter
        adapter = new ProductGridAdapter(products, getActivity(), getActivity().getApplication(),
                SearchProductListener.create(this));
        recyclerView.setAdapter(adapter);
        // Called only after the list and adapter exist, since the handlers it subscribes update
        // them.
        updateSaleIcon();

        networkReceiver = new NetworkStateReceiver();
        networkReceiver.addListener(this);
        // Paired with unregisterReceiver in onDestroyView, so there is one registration for each
        // created view.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Offline at creation shows state 1001, the same state handleNetworkState shows for state
        // 3.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            showState(1001);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller outlives the view and is unsubscribed only when the fragment itself is
        // destroyed.
        controller.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(networkReceiver);
    }

    @OnClick(R.id.layoutSale)
    void saleDidClicked() {
        // Toggles the sale filter: null or false becomes true, and true becomes null rather than
        // false. The icon is switched at once, before any result arrives.
        Boolean useFacets = null;
        if (searchQuery.getUseFacets() == null
                || !searchQuery.getUseFacets()) {
            useFacets = true;
            saleImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sale_on));
            // Tracked only when the sale filter is turned on, with the current search text as the
            // value.
            AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication()).trackEvent("filter by sale", controller.getQuery().getQuery());
        } else {
            saleImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sale));
        }

        //get existed one
        SearchQuery prevQuery = controller.getQuery();
        // Page 0 restarts paging, so the grid is emptied when the result comes back.
        searchQuery = SearchQuery.create(prevQuery.getQuery(), 0,
                prevQuery.getSort(), prevQuery.getFacets(), useFacets,
                prevQuery.getSearchType(), prevQuery.getSubCategory(), prevQuery.getParams());

        loadData();
    }

    @OnClick(R.id.layoutSort)
    void sortDidClicked() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog gets the current sortOrder and a listener built from this fragment.
        SearchSortingFragment sortingFragment = SearchSortingFragment.newInstance(sortOrder,
                SortingChangeListener.create(this));

        sortingFragment.show(fm, "fragment_sort");
        AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication()).trackEvent("Sort button clicked", sortOrder);
    }

    /**
     * Implemented for SearchResultActivity by SearchFilterListener, which onCreate uses after a
     * recreation.
     */
    public interface FilterListener {
        void onFilterSelected(FilterManager filterManager);
    }

    /**
     * Gives the layout listener two overlay-click hooks. The listener itself is passed to
     * OverlayClickListener.create and SaleOverlayClickListener.create.
     */
    abstract class WalkthroughLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        abstract void onOverlayClicked(View view);

        abstract void onSaleOverlayClicked(View view);
    }

}
