/*
 * Holds the filter state of a product search and reruns the search as filters change.
 * toggleCategory, applyPrice and applyCheckedFilter push FacetsUpdate values onto updateRelay,
 * whose subscriber calls applySelection to rebuild searchParams and search again. By type code,
 * the result gets that type's list back from initialFacets and is published on facetsRelay, whose
 * subscriber clones each value into initialFacets. loadingRelay reports progress, and filterState
 * combines the latest of both relays for the fragments.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.events.IntValue;
import io.dalvaria.Shopshopme.model.Brand;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Gender;
import io.dalvaria.Shopshopme.model.Price;
import io.dalvaria.Shopshopme.model.Source;
import io.dalvaria.Shopshopme.search.SearchQuery;
import io.dalvaria.Shopshopme.search.SearchResult;

import java.util.ArrayList;

import rx.Observable;

public class FilterManager {

    private ShopRepository searchApi;
    /**
     * Rebuilt on each applySelection from the selected facets, so getSearchParams returns the
     * query of the latest search.
     */
    private SearchQuery searchParams;

    /**
     * Starts at IntValue(1); applySelection passes 0 here, cacheInitialFacets passes 1 and a
     * failed search 3.
     */
    private com.jakewharton.rxrelay.BehaviorRelay<IntValue> loadingRelay = com.jakewharton.rxrelay.BehaviorRelay.create(new IntValue(1));
    private com.jakewharton.rxrelay.BehaviorRelay<Facets> facetsRelay;
    private com.jakewharton.rxrelay.BehaviorRelay<FacetsUpdate> updateRelay;
    private Observable<FilterState> filterState;

    /**
     * Replaced by a clone of each value facetsRelay emits; the emit methods and applyCheckedFilter
     * take their full lists from it.
     */
    private Facets initialFacets;
    /**
     * The update last applied; first set by the constructor's replayed type -1 update, and
     * toggleCategory and applyPrice edit its facets in place.
     */
    private FacetsUpdate selection;


    /**
     * A selection: facets plus the type code that caused it, read by loadFacetsForSelection as
     * selection.type.
     */
    public static class FacetsUpdate {
        private Facets facets;


        private int type;

        public FacetsUpdate(Facets facets, int type) {
            try {
                if (facets != null){
                    this.facets = facets.clone();
                }else{
                    this.facets = Facets.createEmptyFacets();
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            this.type = type;
        }


        public Facets getFacets() {
            return facets;
        }
    }

    public FilterManager(SearchQuery searchParams, SearchResult searchResult, ShopRepository searchApi) {
        this.searchApi = searchApi;
        // Seeded as type -1, so the first applySelection republishes searchResult's facets without
        // a new search.
        this.updateRelay = com.jakewharton.rxrelay.BehaviorRelay.create(new FacetsUpdate(searchParams.getFacets(), -1));
        this.searchParams = searchParams;
        this.initialFacets = searchResult.getFacets();
        this.facetsRelay = com.jakewharton.rxrelay.BehaviorRelay.create(searchResult.getFacets());

        // Order matters: BehaviorRelay replays its current value to each new subscriber, so this
        // line caches searchResult's facets and the next runs applySelection, which sets selection
        // before any public method reads it.
        facetsRelay.subscribe(FacetsLoadedSubscriber.create(this));

        updateRelay.subscribe(FacetsUpdateSubscriber.create(this));

        // Emits at once, since both relays were seeded, and again whenever either relay emits.
        this.filterState = Observable.combineLatest(facetsRelay, updateRelay, FilterStateCombiner.getInstance());
    }

    // Type codes: -1 initial, 0 brand, 1 source, 2 category, 4 price, 5 gender
    private void loadFacetsForSelection(){

        // Type -1 republishes the cached facets with no network call; a type with no branch here,
        // such as 3, starts no search and leaves loadingRelay at 0.
        if (selection.type == -1){
            facetsRelay.call(initialFacets);
        }else if (selection.type == 0) {
            // Each result goes to the subscriber for its type, so the list being edited still
            // comes from the cache while the other lists come from the result.
            searchApi
                    .searchProducts(searchParams)
                    .subscribe(BrandFacetsSubscriber.create(this), this::onSearchError);
        }else if (selection.type == 1) {
            searchApi
                    .searchProducts(searchParams)
                    .subscribe(SourceFacetsSubscriber.create(this), this::onSearchError);
        }else if (selection.type == 2) {
            searchApi
                    .searchProducts(searchParams)
                    .subscribe(CategoryFacetsSubscriber.create(this), this::onSearchError);
        }else if (selection.type == 5) {
            searchApi
                    .searchProducts(searchParams)
                    .subscribe(GenderFacetsSubscriber.create(this), this::onSearchError);
        }else if (selection.type == 4) {
            searchApi
                    .searchProducts(searchParams)
                    .subscribe(PriceFacetsSubscriber.create(this), this::onSearchError);
        }
    }

    /**
     * A failed search ends the loading state with 3, which the type list shows as no connection.
     */
    private void onSearchError(Throwable error) {
        loadingRelay.call(new IntValue(3));
    }

    public Observable<FilterState> getFilterState() {
        return filterState;
    }

    /**
     * Loading goes to 0 first, and searchParams is rebuilt from the new selection before the
     * search below uses it.
     */
    void applySelection(FacetsUpdate update) {
        loadingRelay.call(new IntValue(0));
        selection = update;
        searchParams = SearchQuery.withFacets(searchParams, selection.getFacets());
        loadFacetsForSelection();
    }

    /**
     * A category already present, matched by Categories_0.equals, gets the incoming subcategory
     * list; otherwise it is added. selection's facets are changed in place, then sent as a type-2
     * update.
     */
    public void toggleCategory(Categories_0 category) {
        if (selection.getFacets().getCategories_0().contains(category)){
            for (Categories_0 item:selection.getFacets().getCategories_0()){
                if (item.equals(category)){
                    item.setCategories_1(category.getCategories_1());
                }
            }
        } else{
            selection.getFacets().getCategories_0().add(category);
        }
        // Type 2 reruns the search through applySelection and keeps the category list from the
        // cache.
        updateRelay.call(new FacetsUpdate(selection.getFacets(), 2));
    }

    /**
     * Loading is set to 1 before the clone, so a failed clone still ends loading but keeps the
     * previous cache.
     */
    void cacheInitialFacets(Facets facets) {
        try {
            loadingRelay.call(new IntValue(1));
            this.initialFacets = facets.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Edits selection's facets in place, then emits type 4 so the search runs with this price.
     */
    public void applyPrice(Price userInput) {
        selection.getFacets().setPrice(userInput);
        updateRelay.call(new FacetsUpdate(selection.getFacets(), 4));
    }

    /**
     * The result's price is overwritten with the cached one, so the price fragment's hints and
     * bounds keep the range held before this search.
     */
    void emitPriceFacets(SearchResult result) {
        Facets selectedFacets = result.getFacets();
        selectedFacets.setPrice(initialFacets.getPrice());
        facetsRelay.call(selectedFacets);
    }

    /**
     * Flag i selects item i of the cached list; for brands [A, B, C] and flags [false, true, true]
     * the selection becomes [B, C]. A null list acts as empty and clears that selection, flags
     * must not outnumber the cached list, and types other than 0, 1 and 5 emit the clone
     * unchanged.
     */
    public void applyCheckedFilter(Integer type, ArrayList<Boolean> checkedState) throws CloneNotSupportedException {
        if(checkedState == null){
            checkedState = new ArrayList<Boolean>();
        }
        // Works on a clone, unlike toggleCategory and applyPrice, so selection's facets stay as
        // they were until applySelection takes the new update.
        Facets newFacets = selection.getFacets().clone();
        if (type == 0){
            ArrayList<Brand> selectedBrandsList = new ArrayList<Brand>();
            for (int i=0; i<checkedState.size(); i++) {
                if (checkedState.get(i)) {
                    selectedBrandsList.add(initialFacets.getBrand().get(i));
                }
            }
           newFacets.setBrand(selectedBrandsList);
        }else if (type == 1){
            ArrayList<Source> selectedSourcesList = new ArrayList<Source>();
            for (int i=0; i<checkedState.size(); i++) {
                if (checkedState.get(i)) {
                    selectedSourcesList.add(initialFacets.getSource().get(i));
                }
            }
            newFacets.setSource(selectedSourcesList);
        }else if (type == 5){
            ArrayList<Gender> selectedGenderList = new ArrayList<Gender>();
            for (int i=0; i<checkedState.size(); i++) {
                if (checkedState.get(i)) {
                    selectedGenderList.add(initialFacets.getGender().get(i));
                }
            }
            newFacets.setGender(selectedGenderList);
        }

        updateRelay.call(new FacetsUpdate(newFacets, type));
    }

    public SearchQuery getSearchParams() {
        return searchParams;
    }

    void emitGenderFacets(SearchResult result) {
        Facets selectedFacets = result.getFacets();
        selectedFacets.setGender(initialFacets.getGender());
        facetsRelay.call(selectedFacets);
    }

    /**
     * asObservable hides the relay, so subscribers read loading codes but cannot push new ones.
     */
    public Observable<IntValue> getLoadingState() {
        return loadingRelay.asObservable();
    }

    void emitCategoryFacets(SearchResult result) {
        Facets selectedFacets = result.getFacets();
        selectedFacets.setCategories_0(initialFacets.getCategories_0());
        facetsRelay.call(selectedFacets);
    }

    void emitSourceFacets(SearchResult result) {
        Facets selectedFacets = result.getFacets();
        selectedFacets.setSource(initialFacets.getSource());
        facetsRelay.call(selectedFacets);
    }


    void emitBrandFacets(SearchResult result) {
        Facets selectedFacets = result.getFacets();
        selectedFacets.setBrand(initialFacets.getBrand());
        facetsRelay.call(selectedFacets);
    }


}
