/*
 * Turns app requests for products, brands, shops, categories, collections and suggestions into
 * NetworkAPI calls, adding the API key and the country, language and currency held in
 * PreferenceSettings. Searches go through searchProducts, which picks an endpoint from the query's
 * parameters or search type. Each search builder flattens a Facets selection into name lists and a
 * price range, then maps the reply to a SearchResult. Network work is subscribed on the IO
 * scheduler and observed on the Android main thread. Trending search hands off to
 * TrendingProductsCallback and SortedProductsCallback, which read this repository's injected
 * fields back.
 */
package io.dalvaria.Shopshopme.api;

import android.app.Application;
import android.content.Context;

import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.model.Brand;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Categories_1;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Gender;
import io.dalvaria.Shopshopme.model.Price;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.SearchSuggestion;
import io.dalvaria.Shopshopme.model.Source;
import io.dalvaria.Shopshopme.model.networkModel.GetAllBrandsResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetAllCategoriesResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetAllCollectionsResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetAllShopsResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetCollectionResponse;
import io.dalvaria.Shopshopme.model.networkModel.MultiGetProductsResponse;
import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;
import io.dalvaria.Shopshopme.model.networkModel.SearchSuggestionsResponse;
import io.dalvaria.Shopshopme.search.SearchQuery;
import io.dalvaria.Shopshopme.search.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopRepository extends ApiInjector {


    /**
     * Favourites repository that TrendingProductsCallback uses to load favourite products. Only
     * the two-argument constructor sets it, so the favourites step of searchWithFilters needs an
     * instance built that way.
     */
    FavouritesRepository store;

    public ShopRepository(Application application) {
        super(application);

    }

    public ShopRepository(Application application, FavouritesRepository store) {
        super(application);
        this.store = store;
    }


    /**
     * Flattens the second-level names under every first-level category into one list, in facet
     * order. Returns an empty list, never null, when facets or their categories are null or empty.
     * For categories Women{Dresses, Shoes} and Men{Shirts} the result is [Dresses, Shoes, Shirts].
     */
    private ArrayList<String> collectSubcategoryNames(Facets facets) {

        ArrayList<String> subcategories = new ArrayList<>();

        if (facets != null
                && facets.getCategories_0() != null
                && facets.getCategories_0().size() > 0) {

            ArrayList<String> mainCategories = new ArrayList<>();

            for (Categories_0 category : facets.getCategories_0()) {

                mainCategories.add(category.getName());

                // A top-level category with a null or empty sub-list adds nothing to the result.
                if (category.getCategories_1() != null && category.getCategories_1().size() > 0) {


                    for (Categories_1 subcategory : category.getCategories_1()) {

                        subcategories.add(subcategory.getName());

                    }
                }
            }
        }

        return subcategories;
    }

    /**
     * Returns only the first-level category names, in facet order, with the same empty-list rule
     * as collectSubcategoryNames. For the Women/Men example it gives [Women, Men].
     */
    private ArrayList<String> collectCategoryNames(Facets facets) {

        ArrayList<String> mainCategories = new ArrayList<>();

        ArrayList<String> subcategories = new ArrayList<>();

        if (facets != null
                && facets.getCategories_0() != null
                && facets.getCategories_0().size() > 0) {

            mainCategories = new ArrayList<>();

            for (Categories_0 category : facets.getCategories_0()) {

                mainCategories.add(category.getName());

                if (category.getCategories_1() != null && category.getCategories_1().size() > 0) {


                    for (Categories_1 subcategory : category.getCategories_1()) {

                        subcategories.add(subcategory.getName());

                    }
                }
            }
        }

        return mainCategories;
    }


    /**
     * Shop search. The query is the endpoint's leading argument, every facet list is sent even
     * when empty, and the value after page is fixed at 30.
     */
    private Observable<SearchResult> searchByShopProducts(String query, int page, String sortBy,
                                                          Facets facets, Boolean useFacets) {


        ArrayList<String> shopNames = collectSourceNames(facets);

        ArrayList<String> brandNames = collectBrandNames(facets);

        ArrayList<String> genderNames = collectGenderNames(facets);

        ArrayList<String> categoryNames = collectCategoryNames(facets);

        ArrayList<String> subcategories = collectSubcategoryNames(facets);

        String minPrice = null;
        String maxPrice = null;

        // Facet price bounds are copied as they are, so a Price with only a min leaves max null.
        // Without a facet Price both bounds stay null.
        if (facets != null && facets.getPrice() != null) {

            minPrice = facets.getPrice().getMin();
            maxPrice = facets.getPrice().getMax();

        }

        // The request runs on the IO scheduler and the SearchResult arrives on the Android main
        // thread. Because map comes after observeOn, the mapping itself also runs on the main
        // thread.
        return networkApi.searchByShop(query
                , ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                shopNames,
                brandNames,
                categoryNames,
                subcategories,
                genderNames,
                minPrice,
                maxPrice,
                PreferenceSettings.getCurrencyCode(application),
                page, 30, sortBy, useFacets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SearchResponseToShops.getInstance());
    }


    /**
     * Category search. The category name is the endpoint's first argument, and the subcategory
     * decides which overload and which mapper are used.
     */
    private Observable<SearchResult> searchByCategoryProducts(String category, String subcategory, int page, String sortBy,
                                                              Facets facets, Boolean useFacets) {


        ArrayList<String> shopNames = collectSourceNames(facets);

        ArrayList<String> brandNames = collectBrandNames(facets);

        ArrayList<String> genderNames = collectGenderNames(facets);

        ArrayList<String> categoryNames = collectCategoryNames(facets);

        ArrayList<String> subcategories = collectSubcategoryNames(facets);

        String minPrice = null;
        String maxPrice = null;

        if (facets != null && facets.getPrice() != null) {

            minPrice = facets.getPrice().getMin();
            maxPrice = facets.getPrice().getMax();

        }

        // With no subcategory, the category-only overload is called and SearchResponseToCategories
        // maps the reply. With one, the category-and-subcategory overload is used with
        // SearchResponseToCount.
        if (subcategory == null)
            return networkApi.searchByCategory(category
                    , ApiKeys.apiKey,
                    PreferenceSettings.getCountryCode(application),
                    PreferenceSettings.getLanguageCode(application),
                    shopNames,
                    brandNames,
                    categoryNames,
                    subcategories,
                    genderNames,
                    minPrice,
                    maxPrice,
                    PreferenceSettings.getCurrencyCode(application),
                    page, 30, sortBy, useFacets)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(SearchResponseToCategories.getInstance());

        else
            return networkApi.searchByCategory(category, subcategory
                    , ApiKeys.apiKey,
                    PreferenceSettings.getCountryCode(application),
                    PreferenceSettings.getLanguageCode(application),
                    shopNames,
                    brandNames,
                    categoryNames,
                    subcategories,
                    genderNames,
                    minPrice,
                    maxPrice,
                    PreferenceSettings.getCurrencyCode(application),
                    page, 30, sortBy, useFacets)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(SearchResponseToCount.getInstance());
    }


    /**
     * Brand search, built like the shop search but sent to searchByBrand and mapped by
     * SearchResponseToBrands.
     */
    private Observable<SearchResult> searchByBrandProducts(String query, int page, String sortBy,
                                                           Facets facets, Boolean useFacets) {


        ArrayList<String> shopNames = collectSourceNames(facets);

        ArrayList<String> brandNames = collectBrandNames(facets);

        ArrayList<String> genderNames = collectGenderNames(facets);

        ArrayList<String> categoryNames = collectCategoryNames(facets);

        ArrayList<String> subcategoryNames = collectSubcategoryNames(facets);

        String minPrice = null;
        String maxPrice = null;

        if (facets != null && facets.getPrice() != null) {

            minPrice = facets.getPrice().getMin();
            maxPrice = facets.getPrice().getMax();

        }

        return networkApi.searchByBrand(query
                , ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                shopNames,
                brandNames,
                categoryNames,
                subcategoryNames,
                genderNames,
                minPrice,
                maxPrice,
                PreferenceSettings.getCurrencyCode(application),
                page, 30, sortBy, useFacets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SearchResponseToBrands.getInstance());
    }

    /**
     * Free-text search over all products. Unlike the other builders, the query goes after the API
     * key and the locale settings, matching the search endpoint's argument order.
     */
    private Observable<SearchResult> searchAllProducts(String query, int page, String sortBy
            , Facets facets, Boolean useFacets) {

        ArrayList<String> shopNames = collectSourceNames(facets);

        ArrayList<String> brandNames = collectBrandNames(facets);

        ArrayList<String> genderNames = collectGenderNames(facets);

        ArrayList<String> categoryNames = collectCategoryNames(facets);

        ArrayList<String> subcategories = collectSubcategoryNames(facets);

        String minPrice = null;
        String maxPrice = null;

        if (facets != null && facets.getPrice() != null) {

            minPrice = facets.getPrice().getMin();
            maxPrice = facets.getPrice().getMax();

        }

        return networkApi.search(
                ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                query,
                shopNames,
                brandNames,
                categoryNames,
                subcategories,
                genderNames,
                minPrice,
                maxPrice,
                PreferenceSettings.getCurrencyCode(application),
                page, 30, sortBy, useFacets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SearchResponseToProducts.getInstance());

    }

    /**
     * Shared response mapping that puts the products, the facets and the price entry of
     * facets_stats into one SearchResult. It reads getFacets_stats() directly, so a response
     * without facet stats throws NullPointerException here.
     */
    static SearchResult toProducts(SearchResponse response) {
        return new SearchResult(response.getProducts(), response.getFacets(),
                response.getFacets_stats().getPrice());
    }

    /**
     * toShops, toCategories, toCount, toBrands and toCollections all delegate to toProducts, so
     * every search type produces the same SearchResult shape.
     */
    static SearchResult toShops(SearchResponse response) {
        return toProducts(response);
    }

    static SearchResult toCategories(SearchResponse response) {
        return toProducts(response);
    }

    static SearchResult toCount(SearchResponse response) {
        return toProducts(response);
    }

    static SearchResult toBrands(SearchResponse response) {
        return toProducts(response);
    }

    static SearchResult toCollections(SearchResponse response) {
        return toProducts(response);
    }

    /**
     * Collects the selected brand names in facet order. It returns an empty list, never null, when
     * facets or the brand list is null or empty.
     */
    private ArrayList<String> collectBrandNames(Facets facets) {

        ArrayList<String> brandNames = new ArrayList<>();

        if (facets != null && facets.getBrand() != null && facets.getBrand().size() > 0) {
            brandNames = new ArrayList<>();

            for (Brand b : facets.getBrand()) {

                brandNames.add(b.getName());
            }
        }
        return brandNames;
    }

    /**
     * Same rule as collectBrandNames, applied to the gender facet.
     */
    private ArrayList<String> collectGenderNames(Facets facets) {

        ArrayList<String> genderNames = new ArrayList<>();

        if (facets != null && facets.getGender() != null && facets.getGender().size() > 0) {
            genderNames = new ArrayList<>();

            for (Gender g : facets.getGender()) {

                genderNames.add(g.getName());
            }
        }
        return genderNames;
    }

    /**
     * Same rule applied to the source facet; these names are sent as the shop list.
     */
    private ArrayList<String> collectSourceNames(Facets facets) {

        ArrayList<String> shopNames = new ArrayList<>();

        if (facets != null && facets.getSource() != null && facets.getSource().size() > 0) {
            shopNames = new ArrayList<>();

            for (Source s : facets.getSource()) {

                shopNames.add(s.getName());
            }
        }
        return shopNames;
    }

    /**
     * Uses the Application's country, language and currency plus a fixed final argument of 6.
     * Unlike loadAllCollections, it returns the Observable and the caller subscribes.
     */
    Observable<GetAllCollectionsResponse> getAllCollections() {

        return networkApi.getAllCollections(ApiKeys.apiKey
                , PreferenceSettings.getCountryCode(application)
                , PreferenceSettings.getLanguageCode(application)
                , PreferenceSettings.getCurrencyCode(application)
                , 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A non-null params map takes priority over every search type. Otherwise type 0 searches all
     * products, 1 brands and 2 shops, and any other value, such as 3 or -1, becomes a category
     * search with the query used as the category name.
     */
    public Observable<SearchResult> searchProducts(SearchQuery searchQuery) {

        // search types: 0 = all products, 1 = brand, 2 = shop, anything else = category
        if (searchQuery.getParams() != null) {

            // Boolean.TRUE.equals turns a null useFacets into false for searchWithParams'
            // primitive parameter. The other branches pass the Boolean object through unchanged,
            // null included.
            return searchWithParams(searchQuery.getParams(), searchQuery.getSort(), searchQuery.getFacets(),
                    searchQuery.getPage(),
                    Boolean.TRUE.equals(searchQuery.getUseFacets()));

        } else if (searchQuery.getSearchType() == 0) {

            return
                    searchAllProducts(searchQuery.getQuery(),
                            searchQuery.getPage(),
                            searchQuery.getSort(),
                            searchQuery.getFacets(),
                            searchQuery.getUseFacets());


        } else if (searchQuery.getSearchType() == 1) {


            return
                    searchByBrandProducts(
                            searchQuery.getQuery(),
                            searchQuery.getPage(),
                            searchQuery.getSort(),
                            searchQuery.getFacets(),
                            searchQuery.getUseFacets());

        } else if (searchQuery.getSearchType() == 2) {

            return
                    searchByShopProducts(
                            searchQuery.getQuery(),
                            searchQuery.getPage(),
                            searchQuery.getSort(),
                            searchQuery.getFacets(),
                            searchQuery.getUseFacets());

        } else {


            return searchByCategoryProducts(
                    searchQuery.getQuery(),
                    searchQuery.getSubCategory(),
                    searchQuery.getPage(),
                    searchQuery.getSort(),
                    searchQuery.getFacets(),
                    searchQuery.getUseFacets());


        }

    }

    /**
     * Suggestions use only the country and language preferences, not currency, with a fixed final
     * argument of 20. SearchSuggestionsMapper maps the reply.
     */
    public Observable<ArrayList<SearchSuggestion>> searchSuggestions(String query) {

        return networkApi.searchSuggestions(ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                query, 20
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SearchSuggestionsMapper.getInstance());

    }

    /**
     * Returns the response's own suggestions field, so the caller shares that list with the
     * response.
     */
    static ArrayList<SearchSuggestion> toSuggestions(SearchSuggestionsResponse response) {
        return response.suggestions;
    }


    /**
     * The raw list must hold Product instances, or the loop throws ClassCastException. Their ids
     * are gathered in list order and fetched in one multiGetProducts call; an empty list still
     * sends a request with no ids.
     */
    Observable getProductsById(ArrayList products) {

        ArrayList<String> ids = new ArrayList<>();

        for (Product product :
                (ArrayList<Product>) products) {
            ids.add(product.get_id());

        }

        return networkApi.multiGetProducts(ids, ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                PreferenceSettings.getCurrencyCode(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }

    /**
     * Builds a search from URL-style parameters, then widens it with the facet selection. The
     * query key must exist with at least one value or get(0) fails. List keys are optional, and
     * scalar keys use only their first value.
     */
    public Observable<SearchResult> searchWithParams(Map<String, List<String>> params,
                                                     String sort, Facets facets, int page, boolean useFacets) {

        String query = params.get("query").get(0);

        ArrayList<String> shops = new ArrayList<>();

        ArrayList<String> brandNames = new ArrayList<>();

        ArrayList<String> genderNames = new ArrayList<>();

        ArrayList<String> categoryNames = new ArrayList<>();

        ArrayList<String> subcategoryNames = new ArrayList<>();


        String minPrice = null;
        String maxPrice = null;
        // Defaults used when the parameters omit them: sort by relevant, and on-sale off.
        String sortBy = "relevant";
        boolean onSale = false;


        if (params.get("shops[]") != null)
            shops.addAll
                    (params.get("shops[]"));
        if (params.get("brands[]") != null)
            brandNames.addAll(params.get("brands[]"));

        if (params.get("gender[]") != null)
            genderNames.addAll(params.get("gender[]"));

        if (params.get("categories_0[]") != null)
            categoryNames.addAll(params.get("categories_0[]"));

        if (params.get("categories_1[]") != null)
            subcategoryNames.addAll(params.get("categories_1[]"));


        if (params.containsKey("min_price"))
            minPrice = params.get("min_price").get(0);


        if (params.containsKey("max_price"))
            maxPrice = params.get("max_price").get(0);


        if (params.containsKey("sort"))
            sortBy = params.get("sort").get(0);


        // Boolean.valueOf gives true only for the text true in any letter case. Values such as 1
        // or yes give false.
        if (params.containsKey("is_on_sale"))
            onSale = Boolean.valueOf(params.get("is_on_sale").get(0));


        /*sort priority is set locally*/
        if (sort != null)
            sortBy = sort;


        // facet values are added to the parameter values; a facet price replaces the parameter price
        if (facets == null)
            facets = new Facets();

        Price price = new Price();

        price.setMin(minPrice);

        price.setMax(minPrice);

        // Facet names are appended after the parameter values with no de-duplication. brands[] =
        // [A] plus facet brand B sends [A, B], and a facet brand A sends [A, A].
        shops.addAll(collectSourceNames(facets));

        brandNames.addAll(collectBrandNames(facets));

        genderNames.addAll(collectGenderNames(facets));

        categoryNames.addAll(collectCategoryNames(facets));

        subcategoryNames.addAll(collectSubcategoryNames(facets));


        // Both bounds are replaced together, so a facet Price that has only a max also clears any
        // min_price taken from the parameters.
        if (facets.getPrice() != null) {

            minPrice = facets.getPrice().getMin();
            maxPrice = facets.getPrice().getMax();

        }

        // The last flag is useFacets OR on-sale, so is_on_sale=true turns it on even when
        // useFacets is false. The value after page stays 30, and SearchResponseToCollections maps
        // the reply.
        return networkApi.search(
                ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                query,
                shops,
                brandNames,
                categoryNames,
                subcategoryNames,
                genderNames,
                minPrice,
                maxPrice,
                PreferenceSettings.getCurrencyCode(application),
                page,
                30,
                sortBy, useFacets || onSale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SearchResponseToCollections.getInstance());

    }

    /**
     * Subscribes at once, so the request starts during this call. Preferences come from the given
     * Context, not the injected application, and results reach the callback on the main thread
     * through BrandsLoadedConsumer or BrandsErrorHandler.
     */
    public void loadAllBrands(Context context, final ApiCallback callback) {

        networkApi.getAllBrands(ApiKeys.apiKey, PreferenceSettings.getCountryCode(context), PreferenceSettings.getLanguageCode(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BrandsLoadedConsumer.create(callback),
                        BrandsErrorHandler.create(callback));

    }

    /**
     * On success the caller receives the brand list from the response.
     */
    static void deliverBrands(ApiCallback callback, GetAllBrandsResponse response) {
        callback.onSuccess(response.getBrands());
    }

    /**
     * Load errors are reported with code 0 and the Throwable's message, which can be null.
     */
    static void handleBrandsError(ApiCallback callback, Throwable error) {
        callback.onError(new ResponseCode(0, error.getMessage()));
    }

    /**
     * Saves the product through cacheComponent. Only after the save succeeds is the caller told
     * and a DISCARDED action recorded in dataComponent.
     */
    public void discardProduct(final Product product, final ApiCallback callback) {

        RealmStore.StoreCallback storeCallback = new RealmStore.StoreCallback() {
            @Override
            public void onSuccess(Object response) {
                // The caller is notified before the action is recorded, so if onSuccess throws,
                // the recording does not happen.
                callback.onSuccess(null);
                dataComponent.recordProductAction(product,
                        "DISCARDED");
            }

            @Override
            public void onError() {
                // A failed save passes a null ResponseCode, so ApiCallback implementations must
                // accept a null error.
                callback.onError(null);
            }
        };

        cacheComponent.saveProduct(product, storeCallback);
    }


    /**
     * Loads one collection by id with the Context's preferences and subscribes immediately.
     */
    public void loadCollection(String id, Context context, final ApiCallback callback) {

        networkApi.getCollection(id, ApiKeys.apiKey, PreferenceSettings.getCountryCode(context), PreferenceSettings.getLanguageCode(context), PreferenceSettings.getCurrencyCode(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CollectionLoadedConsumer.create(callback),
                        CollectionErrorHandler.create(callback));

    }

    /**
     * On success the caller receives the response's collections.
     */
    static void deliverCollection(ApiCallback callback, GetCollectionResponse response) {
        callback.onSuccess(response.getCollections());
    }

    static void handleCollectionError(ApiCallback callback, Throwable error) {
        callback.onError(new ResponseCode(0, error.getMessage()));
    }

    /**
     * Starts the trending flow. dataComponent is given the shop, brand, category and gender lists,
     * the page and a fixed 30, and then TrendingProductsCallback checks the result. Favourites and
     * locally stored products are removed before product details are fetched. Nothing is returned:
     * every outcome reaches the callback.
     */
    public void searchWithFilters(ArrayList<String> shops, ArrayList<String> brands,
                                  ArrayList<String> categories, ArrayList<String> genders, int page, ApiCallback callback) {


        TrendingProductsCallback productsCallback = new TrendingProductsCallback(this, callback);

        dataComponent.getTrendingProducts(PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                shops, brands, categories, genders, page, 30, productsCallback);

    }


    /**
     * Runs a one-off search from URL-style parameters and subscribes at once. The query key needs
     * at least one value. Each list key that is present must map to an ArrayList because of the
     * casts, and a missing list key sends null. It always asks for page 0 with a fixed 25 and
     * ignores facets.
     */
    public void searchFromQuery(Map<String, List<String>> params, Context context,
                                final ApiCallback callback) {

        String query = params.get("query").get(0);

        ArrayList<String> shops = (ArrayList<String>) params.get("shops[]");

        ArrayList<String> brandNames = (ArrayList<String>) params.get("brands[]");

        ArrayList<String> genderNames = (ArrayList<String>) params.get("gender[]");

        ArrayList<String> categoryNames = (ArrayList<String>) params.get("categories_0[]");

        ArrayList<String> subcategoryNames = (ArrayList<String>) params.get("categories_1[]");

        String minPrice = null;
        String maxPrice = null;
        String sortBy = "relevant";
        boolean onSale = false;


        if (params.containsKey("min_price"))
            minPrice = params.get("min_price").get(0);


        if (params.containsKey("max_price"))
            maxPrice = params.get("max_price").get(0);


        if (params.containsKey("sort"))
            sortBy = params.get("sort").get(0);


        // is_on_sale alone sets the final boolean here, since this method has no useFacets input.
        if (params.containsKey("is_on_sale"))
            onSale = Boolean.valueOf(params.get("is_on_sale").get(0));


        Observable<SearchResponse> result = networkApi.search(
                ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(context),
                PreferenceSettings.getLanguageCode(context),
                query,
                shops,
                brandNames,
                categoryNames,
                subcategoryNames,
                genderNames,
                minPrice,
                maxPrice,
                PreferenceSettings.getCurrencyCode(context),
                0,
                25,
                sortBy, onSale).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // SearchResultConsumer receives the raw SearchResponse, not a mapped SearchResult.
        result.subscribe(SearchResultConsumer.create(callback),
                SearchErrorHandler.create(callback));

    }

    /**
     * Same error shape as the other loaders: code 0 with the Throwable's message.
     */
    static void handleSearchError(ApiCallback callback, Throwable error) {
        callback.onError(new ResponseCode(0, error.getMessage()));
    }


    /**
     * Requests popular products from dataComponent with a fixed 72 and flat-maps each emission
     * through a ProductListMapper bound to this repository, so the stream carries
     * MultiGetProductsResponse values.
     */
    Observable<MultiGetProductsResponse> getFeaturedProducts() {

        return dataComponent.getPopularProducts(72)
                .flatMap(ProductListMapper.create(this));

    }


    /**
     * Same pattern as loadAllBrands, for shops.
     */
    public void loadAllShops(Context context, final ApiCallback callback) {

        networkApi.getAllShops(ApiKeys.apiKey, PreferenceSettings.getCountryCode(context), PreferenceSettings.getLanguageCode(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ShopsLoadedConsumer.create(callback),
                        ShopsErrorHandler.create(callback));

    }

    static void deliverShops(ApiCallback callback, GetAllShopsResponse response) {
        callback.onSuccess(response.getShops());
    }

    static void handleShopsError(ApiCallback callback, Throwable error) {
        callback.onError(new ResponseCode(0, error.getMessage()));
    }

    /**
     * Same pattern as loadAllBrands, for categories.
     */
    public void loadAllCategories(Context context, final ApiCallback callback) {

        networkApi.getAllCategories(ApiKeys.apiKey, PreferenceSettings.getCountryCode(context), PreferenceSettings.getLanguageCode(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CategoriesLoadedConsumer.create(callback),
                        CategoriesErrorHandler.create(callback));

    }

    /**
     * Only the first-level categories_0 list is passed to the caller.
     */
    static void deliverCategories(ApiCallback callback, GetAllCategoriesResponse response) {
        callback.onSuccess(response.getCategories_0());
    }

    static void handleCategoriesError(ApiCallback callback, Throwable error) {
        callback.onError(new ResponseCode(0, error.getMessage()));
    }

    /**
     * Same request as getAllCollections, but it uses the Context's preferences and subscribes
     * here, delivering through CollectionsLoadedConsumer and CollectionsErrorHandler.
     */
    public void loadAllCollections(Context context, final ApiCallback callback) {

        networkApi.getAllCollections(ApiKeys.apiKey, PreferenceSettings.getCountryCode(context), PreferenceSettings.getLanguageCode(context), PreferenceSettings.getCurrencyCode(context), 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CollectionsLoadedConsumer.create(callback),
                        CollectionsErrorHandler.create(callback));

    }

    static void deliverCollections(ApiCallback callback, GetAllCollectionsResponse response) {
        callback.onSuccess(response.getCollections());
    }

    static void handleCollectionsError(ApiCallback callback, Throwable error) {
        callback.onError(new ResponseCode(0, error.getMessage()));
    }


    /**
     * Result contract for this repository. The onSuccess payload type depends on the call, for
     * example a brand list, a TrendingProductsWithTags or null. onError can receive null from
     * discardProduct.
     */
    public interface ApiCallback {

        void onSuccess(Object response);

        void onError(ResponseCode error);

    }

}
