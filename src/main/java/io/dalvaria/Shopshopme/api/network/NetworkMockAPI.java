/*
 * Stands in for the NetworkAPI network client with bodies that do nothing: every method ignores
 * all its arguments and returns null instead of an Observable. Calls land directly in these
 * bodies, so no request is built and the Retrofit annotations on the parameters are not acted on
 * here. The methods share no state and can be called in any order.
 */
package io.dalvaria.Shopshopme.api.network;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.dalvaria.Shopshopme.model.Contacts;
import io.dalvaria.Shopshopme.model.User;
import io.dalvaria.Shopshopme.model.networkModel.GetAllBrandsResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetAllCategoriesResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetAllCollectionsResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetAllShopsResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetCollectionResponse;
import io.dalvaria.Shopshopme.model.networkModel.GetProductResponse;
import io.dalvaria.Shopshopme.model.networkModel.MultiGetProductsResponse;
import io.dalvaria.Shopshopme.model.networkModel.RelatedProductsResponse;
import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;
import io.dalvaria.Shopshopme.model.networkModel.SearchSuggestionsResponse;
import io.dalvaria.Shopshopme.model.networkModel.dashboard.Panel;

import java.util.ArrayList;

import rx.Observable;

/**
 * Holds no fields, so one instance can serve any number of callers, and each call gives the same
 * null whatever is passed.
 */
public class NetworkMockAPI implements NetworkAPI {

    /**
     * addUser takes its target as a url argument and the User as the request body, and ignores
     * both.
     */
    @Override
    public Observable<Object> addUser(@Url String url, @Body User model) {
        return null;
    }

    /**
     * getAllBrands, getAllCategories and getAllShops take the same access token, country and
     * language parameters, and each drops them.
     */
    @Override
    public Observable<GetAllBrandsResponse> getAllBrands(@Query("access_token") String clientId, @Query("country") String country, @Query("language") String language) {
        return null;
    }

    @Override
    public Observable<GetAllCategoriesResponse> getAllCategories(@Query("access_token") String clientId, @Query("country") String country, @Query("language") String language) {
        return null;
    }

    /**
     * Adds currency and an int limit to that set of three. limit is primitive, so a caller cannot
     * pass null for it, while the String parameters may be null.
     */
    @Override
    public Observable<GetAllCollectionsResponse> getAllCollections(@Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("currency") String currency, @Query("limit") int limit) {
        return null;
    }

    @Override
    public Observable<GetAllShopsResponse> getAllShops(@Query("access_token") String clientId, @Query("country") String country, @Query("language") String language) {
        return null;
    }

    @Override
    public Observable<GetCollectionResponse> getCollection(@Path("name") String name, @Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("currency") String currency){
        return null;
    }

    /**
     * Like addUser, getContacts receives its target as a url argument.
     */
    @Override
    public Observable<Contacts> getContacts(@Url String url) {
        return null;
    }

    /**
     * The declared result is a bare ArrayList of Panel rather than a response wrapper. Null is
     * returned, not an empty list.
     */
    @Override
    public Observable<ArrayList<Panel>> getDashboard(@Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("screen") String screen){
        return null;
    }

    @Override
    public Observable<GetProductResponse> getProduct(@Path("id") String id, @Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("currency") String currency){
        return null;
    }

    /**
     * Takes single Strings under the keys categories_0[] and categories_1[], while the search
     * methods take lists under the same keys.
     */
    @Override
    public Observable<RelatedProductsResponse> getRelatedProducts(@Query("brand") String brand, @Query("categories_0[]") String categories0, @Query("categories_1[]") String categories1, @Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("currency") String currency, @Query("limit") int limit){
        return null;
    }

    /**
     * On a Retrofit-built client, a list under one query key yields one pair per element, so ids
     * [a, b] would give ids[]=a&ids[]=b. This body ignores the list, and an empty or null list
     * changes nothing.
     */
    @Override
    public Observable<MultiGetProductsResponse> multiGetProducts(@Query("ids[]") ArrayList<String> ids, @Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("currency") String currency){
        return null;
    }

    /**
     * is_on_sale is a boxed Boolean, so null is a third value beside true and false. min_price and
     * max_price are Strings, and page and limit are ints. All of them are ignored.
     */
    @Override
    public Observable<SearchResponse> search(@Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("query") String query, @Query("shops[]") ArrayList<String> shops, @Query("brands[]") ArrayList<String> brands, @Query("categories_0[]") ArrayList<String> categories0, @Query("categories_1[]") ArrayList<String> categories1, @Query("gender[]") ArrayList<String> gender, @Query("min_price") String min_price, @Query("max_price") String max_price, @Query("currency") String currency, @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort, @Query("is_on_sale") Boolean is_on_sale){
        return null;
    }

    @Override
    public Observable<SearchResponse> searchByBrand(@Path("name") String name, @Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("shops[]") ArrayList<String> shops, @Query("brands[]") ArrayList<String> brands, @Query("categories_0[]") ArrayList<String> categories0, @Query("categories_1[]") ArrayList<String> categories1, @Query("gender[]") ArrayList<String> gender, @Query("min_price") String min_price, @Query("max_price") String max_price, @Query("currency") String currency, @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort, @Query("is_on_sale") Boolean is_on_sale){
        return null;
    }

    /**
     * Overload with both category and subCategory path values, 17 parameters in all.
     */
    @Override
    public Observable<SearchResponse> searchByCategory(@Path("category") String category, @Path("subCategory") String subCategory, @Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("shops[]") ArrayList<String> shops, @Query("brands[]") ArrayList<String> brands, @Query("categories_0[]") ArrayList<String> categories0, @Query("categories_1[]") ArrayList<String> categories1, @Query("gender[]") ArrayList<String> gender, @Query("min_price") String min_price, @Query("max_price") String max_price, @Query("currency") String currency, @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort, @Query("is_on_sale") Boolean is_on_sale){
        return null;
    }

    /**
     * Overload with only the category path value. Java picks between the two by argument count, 16
     * here against 17, and both return null.
     */
    @Override
    public Observable<SearchResponse> searchByCategory(@Path("category") String category, @Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("shops[]") ArrayList<String> shops, @Query("brands[]") ArrayList<String> brands, @Query("categories_0[]") ArrayList<String> categories0, @Query("categories_1[]") ArrayList<String> categories1, @Query("gender[]") ArrayList<String> gender, @Query("min_price") String min_price, @Query("max_price") String max_price, @Query("currency") String currency, @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort, @Query("is_on_sale") Boolean is_on_sale){
        return null;
    }

    @Override
    public Observable<SearchResponse> searchByShop(@Path("name") String name, @Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("shops[]") ArrayList<String> shops, @Query("brands[]") ArrayList<String> brands, @Query("categories_0[]") ArrayList<String> categories0, @Query("categories_1[]") ArrayList<String> categories1, @Query("gender[]") ArrayList<String> gender, @Query("min_price") String min_price, @Query("max_price") String max_price, @Query("currency") String currency, @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort, @Query("is_on_sale") Boolean is_on_sale){
        return null;
    }

    /**
     * Takes the query text and an int limit, and returns null rather than an empty suggestion set.
     */
    @Override
    public Observable<SearchSuggestionsResponse> searchSuggestions(@Query("access_token") String clientId, @Query("country") String country, @Query("language") String language, @Query("query") String query, @Query("limit") int limit){
        return null;
    }

}
