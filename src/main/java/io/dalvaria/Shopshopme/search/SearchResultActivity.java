/*
 * Hosts the search screen: a search field, a suggestions container and a results container that
 * swap visibility, plus a sliding panel for filters. onCreate first builds an initial query from
 * the launching intent, then adds the suggestions fragment and subscribes to the field's editor
 * actions and text changes. Text of two or more characters goes to the suggestions fragment. A
 * search key press, a selected suggestion or the intent leads to showResults, which places a new
 * SearchFragment in the results container. Filters open in the panel, and back closes them before
 * leaving.
 */
package io.dalvaria.Shopshopme.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.activities.BaseActivity;
import io.dalvaria.Shopshopme.filters.FilterManager;
import io.dalvaria.Shopshopme.filters.FiltersFragment;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class SearchResultActivity extends BaseActivity {

    private static final String TAG = SearchResultActivity.class.getSimpleName();
    @Bind(R.id.edit_text_search)
    EditText mSearchEditText;

    @Bind(R.id.button_clear)
    ImageButton mClearButton;

    @Bind(R.id.search_bar_container)
    RelativeLayout searchBarContainer;

    @Bind(R.id.sliding_filters_layout)
    SlidingUpPanelLayout mSlidingUpPanelLayout;

    @Bind(R.id.searchResultFragmentContainer)
    View searchResultFragmentContainer;
    @Bind(R.id.searchSuggestionsFragmentContainer)
    View searchSuggestionsFragmentContainer;

    private SearchSuggestionsFragment suggestionsFragment;
    private FiltersFragment filtersFragment;


    /**
     * Shows the query's results, then runs this activity's back handling. With no filter screen
     * open and the panel collapsed, that falls through to the default back action.
     */
    void selectSearch(SearchQuery query) {
        showResults(query);

        onBackPressed();
    }

    /**
     * Each call builds a fresh SearchController from apiClient, so no controller state carries
     * over from the fragment it replaces.
     */
    final void showResults(final SearchQuery query) {
        showResultsContainer();


        hideKeyboard();
        getSupportFragmentManager().beginTransaction().replace(R.id.searchResultFragmentContainer,
                SearchFragment.newInstance(query, new SearchController(apiClient), SearchFilterListener.create(this)))
                .commit();

        // Typed searches use type 0 and already show their text in the field. Other types copy the
        // query text in, so the field matches the results shown.
        if (query.getSearchType() != 0) {
            mSearchEditText.setText(query.getQuery());
            showResultsContainer();
        }

        // Types 1, 2 and 3 each log their own analytics event with the query text; 0 and any other
        // value log nothing.
        switch (query.getSearchType()) {
            case 1:
                AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Brand Opened", query.getQuery());
                break;
            case 2:
                AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Shop Opened", query.getQuery());
                break;
            case 3:
                AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Category Opened", query.getQuery());
                break;
        }
    }

    /**
     * Ignores every editor action except the search key. The analytics event is sent even when the
     * text is empty and search does nothing.
     */
    void onSearchEditorAction(TextViewEditorActionEvent event) {
        if (event.actionId() == EditorInfo.IME_ACTION_SEARCH) {
            String query = event.view().getText().toString();

            search(query, null, "relevant", 0);
            AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Keyword Searched", " ");
        }
    }


    @OnClick(R.id.button_clear)
    public void onClearButtonClicked() {
        mSearchEditText.setText("");
        hideKeyboard();
    }

    /**
     * For example, "a" shows the clear button but no suggestions, "ab" also shows suggestions, and
     * "" hides the button and returns to the results view.
     */
    void onQueryChanged(CharSequence currentQuery) {
        if (currentQuery.length() > 0) {
            mClearButton.setVisibility(View.VISIBLE);

            if (currentQuery.length() > 1) {
                showSuggestions(currentQuery.toString());
            }
        } else {
            mClearButton.setVisibility(View.INVISIBLE);

            showResultsContainer();
        }
    }

    /**
     * Null or empty text is dropped. Otherwise the text becomes a keyword query on page 0 with no
     * facets, useFacets false and no parameter map.
     */
    public void search(String query, String subCategory, String sort, int searchType) {
        if (query != null && query.length() > 0)
            showResults(SearchQuery.create(query, 0, sort, null, false, searchType, subCategory, null));
    }

    private void handleIntent() {
        Intent intent = getIntent();

        String queryString = null;
        String subCategory = null;
        String encodedQueryString = null;
        int type = 0;

        // Deep links read everything from the URI's query parameters. Other launches read extras,
        // and only extras can carry a raw encoded query string.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            // A missing or non-numeric searchType keeps type 0, as the extras' default does.
            try {
                type = Integer.parseInt(intent.getData().getQueryParameter("searchType"));
            } catch (NumberFormatException e) {
                type = 0;
            }
            queryString = intent.getData().getQueryParameter("searchQuery");
            subCategory = intent.getData().getQueryParameter("subCategory");

        } else {
            type = getIntent().getIntExtra("searchType", 0);
            queryString = getIntent().getStringExtra("searchQuery");
            subCategory = getIntent().getStringExtra("subCategory");
            encodedQueryString = getIntent().getStringExtra("search_raw_query_string");
        }

        // Named query text takes priority over the raw string. The raw string is parsed by
        // AppUtils.parseQuery into a parameter map and shown as a parameter query; a parse failure
        // only prints the trace.
        if (queryString != null) {
            search(queryString, subCategory, "relevant", type);

            // Runs even when search dropped empty text, so the results container is visible either
            // way.
            showResultsContainer();
        } else if (encodedQueryString != null) {
            try {
                showResults(SearchQuery.create(null, 0, null, null, false, 0, null, AppUtils.parseQuery(encodedQueryString)));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
    }

    /**
     * Results use GONE here, while showResultsContainer leaves suggestions INVISIBLE.
     */
    private void showSuggestions(String query) {
        searchSuggestionsFragmentContainer.setVisibility(View.VISIBLE);
        suggestionsFragment.search(query);

        searchResultFragmentContainer.setVisibility(View.GONE);
    }

    private void showResultsContainer() {
        searchSuggestionsFragmentContainer.setVisibility(View.INVISIBLE);
        searchResultFragmentContainer.setVisibility(View.VISIBLE);
    }



    /**
     * Each call swaps in a new FiltersFragment over the given FilterManager and expands the panel
     * from code, as touch dragging is turned off in onCreate.
     */
    void showFilters(FilterManager newFilterInstance) {
        this.filtersFragment = FiltersFragment.newInstance(newFilterInstance, FilterChangeListener.create(this), FiltersResetListener.create(this));

        getSupportFragmentManager().beginTransaction().replace(R.id.sliding_fragment_container, this.filtersFragment).commit();

        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    void collapsePanel() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }


    /**
     * Back first pops screens inside the filters fragment, then collapses an open panel. Only when
     * neither applies does it use the default handling.
     */
    @Override
    public void onBackPressed() {

        //check for fragment on slider
        if (filtersFragment != null && filtersFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            filtersFragment.getChildFragmentManager().popBackStack();
        } else if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) { //check for slider panel open
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);


        // Runs before the text listeners exist. Text that showResults sets here reaches
        // textChanges only as the emission made on subscription, which skip(1) drops, so no
        // suggestions open at launch.
        handleIntent();

        // Created before the text subscription, because showSuggestions calls into
        // suggestionsFragment as soon as two characters arrive.
        suggestionsFragment = SearchSuggestionsFragment.newInstance(new SearchSuggestionsPresenter(apiClient), SuggestionSelectionListener.create(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.searchSuggestionsFragmentContainer,
                suggestionsFragment, "SearchSuggestionsFragment")
                .commit();

        RxTextView.editorActionEvents(mSearchEditText).subscribe(SearchEditorAction.create(this));

        RxTextView.textChanges(mSearchEditText)
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.immediate())
                .skip(1)
                .subscribe(SearchResultTextAction.create(this));

        //use to disable swipe
        mSlidingUpPanelLayout.setTouchEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackScreen("Search screen");
    }
}
