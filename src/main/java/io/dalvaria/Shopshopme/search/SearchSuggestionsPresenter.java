/*
 * Turns typed queries into suggestion lists through two RxRelay PublishRelays. onQueryChanged
 * pushes a query into querySubject. The constructor's subscription runs SuggestionQueryAction,
 * which calls requestSuggestions against the ShopRepository. SuggestionsResultAction then pushes
 * each result into suggestionsSubject, which getSuggestions exposes. PublishRelay keeps no past
 * values, so a caller must subscribe to getSuggestions before results arrive in order to see them.
 */
package io.dalvaria.Shopshopme.search;

import android.util.Log;

import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.model.SearchSuggestion;

import java.util.ArrayList;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SearchSuggestionsPresenter {
    static final String TAG = SearchSuggestionsPresenter.class.getSimpleName();
    /**
     * Holds only the query subscription made in the constructor, and disposeSubscriptions ends it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private com.jakewharton.rxrelay.PublishRelay<String> querySubject;
    private com.jakewharton.rxrelay.PublishRelay<ArrayList<SearchSuggestion>> suggestionsSubject;

    public SearchSuggestionsPresenter(ShopRepository shopRepository) {
        this.querySubject = com.jakewharton.rxrelay.PublishRelay.create();
        this.suggestionsSubject = com.jakewharton.rxrelay.PublishRelay.create();
        this.subscriptions.add(this.querySubject.subscribe(SuggestionQueryAction.create(this, shopRepository)));
    }

    static void logSuggestionsError(Throwable e) {
        Log.e(TAG, "API search Suggestions subscription error", e);
    }

    public SearchQuery buildSearchRequest(SearchSuggestion searchSuggestion) {
        int searchType = -1;
        // Maps suggestion type to the query's search type: type 0 gives 3, 1 gives 2, 2 gives 1,
        // and any other type keeps -1.
        switch (searchSuggestion.getType()) {
            case SearchSuggestion.TYPE_CATEGORY: {
                searchType = 3;
                break;
            }
            case SearchSuggestion.TYPE_SHOP: {
                searchType = 2;
                break;
            }
            case SearchSuggestion.TYPE_BRAND: {
                searchType = 1;
            }
        }
        // Passes the suggestion's value and subcategory, with fixed defaults for the other query
        // fields.
        return SearchQuery.create(searchSuggestion.getValue(), 0, "relevant", null, false, searchType, searchSuggestion.getSubcategory(), null);
    }

    public Observable<ArrayList<SearchSuggestion>> getSuggestions() {
        return this.suggestionsSubject.asObservable();
    }

    public void onQueryChanged(String query) {
        // Null queries are dropped, but an empty string is still forwarded and triggers a request.
        if (query == null) return;
        this.querySubject.call(query);
    }

    void publishSuggestions(ArrayList suggestions) {
        this.suggestionsSubject.call(suggestions);
    }

    void requestSuggestions(ShopRepository shopRepository, String query) {
        // Every query starts its own repository call, and each emitted list is republished to
        // getSuggestions subscribers.
        shopRepository.searchSuggestions(query).subscribe(SuggestionsResultAction.create(this), ErrorHandler.getInstance());
    }

    public void disposeSubscriptions() {
        // After this, new queries no longer reach the repository, and the composite cannot be
        // reused.
        this.subscriptions.unsubscribe();
    }
}
