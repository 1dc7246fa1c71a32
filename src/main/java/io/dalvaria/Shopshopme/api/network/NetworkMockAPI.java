package io.dalvaria.Shopshopme.api.network;

import i.c.a_2;
import i.c.s;
import i.c.t;
import i.c.w;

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
 * Implementation of NetworkAPI that sends no requests. Every method returns null instead of an
 * Observable, so a caller that subscribes to or chains operators on a result throws
 * NullPointerException. No argument is ever read, so any value is accepted, including null lists.
 */
public class NetworkMockAPI implements NetworkAPI {

    /**
     * The url and User are not read, so nothing is sent and no user is created.
     */
    @Override
    public Observable<Object> addUser(@w String url, @a_2 User model) {
        return null;
    }

    @Override
    public Observable<GetAllBrandsResponse> getAllBrands(@t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language) {
        return null;
    }

    @Override
    public Observable<GetAllCategoriesResponse> getAllCategories(@t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language) {
        return null;
    }

    /**
     * limit is ignored, so zero or negative values are not rejected here.
     */
    @Override
    public Observable<GetAllCollectionsResponse> getAllCollections(@t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "currency") String currency, @t(a = "limit") int limit) {
        return null;
    }

    @Override
    public Observable<GetAllShopsResponse> getAllShops(@t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language) {
        return null;
    }

    @Override
    public Observable<GetCollectionResponse> getCollection(@s(a = "name") String name, @t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "currency") String currency){
        return null;
    }

    @Override
    public Observable<Contacts> getContacts(@w String url) {
        return null;
    }

    @Override
    public Observable<ArrayList<Panel>> getDashboard(@t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "screen") String screen){
        return null;
    }

    @Override
    public Observable<GetProductResponse> getProduct(@s(a = "id") String id, @t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "currency") String currency){
        return null;
    }

    /**
     * Unlike search, the category arguments here are single strings rather than lists. All of them
     * are ignored.
     */
    @Override
    public Observable<RelatedProductsResponse> getRelatedProducts(@t(a = "brand") String brand, @t(a = "categories_0[]") String categories0, @t(a = "categories_1[]") String categories1, @t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "currency") String currency, @t(a = "limit") int limit){
        return null;
    }

    /**
     * The ids list is not read, so a null, empty or duplicate-filled list gives the same null
     * result.
     */
    @Override
    public Observable<MultiGetProductsResponse> multiGetProducts(@t(a = "ids[]") ArrayList<String> ids, @t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "currency") String currency){
        return null;
    }

    /**
     * page, limit and the nullable Boolean is_on_sale are ignored, so no paging or filtering is
     * applied.
     */
    @Override
    public Observable<SearchResponse> search(@t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "query") String query, @t(a = "shops[]") ArrayList<String> shops, @t(a = "brands[]") ArrayList<String> brands, @t(a = "categories_0[]") ArrayList<String> categories0, @t(a = "categories_1[]") ArrayList<String> categories1, @t(a = "gender[]") ArrayList<String> gender, @t(a = "min_price") String min_price, @t(a = "max_price") String max_price, @t(a = "currency") String currency, @t(a = "page") int page, @t(a = "limit") int limit, @t(a = "sort") String sort, @t(a = "is_on_sale") Boolean is_on_sale){
        return null;
    }

    /**
     * searchByBrand, searchByCategory and searchByShop take the same filters as search plus
     * leading name arguments, and ignore them in the same way.
     */
    @Override
    public Observable<SearchResponse> searchByBrand(@s(a = "name") String name, @t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "shops[]") ArrayList<String> shops, @t(a = "brands[]") ArrayList<String> brands, @t(a = "categories_0[]") ArrayList<String> categories0, @t(a = "categories_1[]") ArrayList<String> categories1, @t(a = "gender[]") ArrayList<String> gender, @t(a = "min_price") String min_price, @t(a = "max_price") String max_price, @t(a = "currency") String currency, @t(a = "page") int page, @t(a = "limit") int limit, @t(a = "sort") String sort, @t(a = "is_on_sale") Boolean is_on_sale){
        return null;
    }

    /**
     * This overload takes a subCategory before the filters, and the one below takes only a
     * category. Both return null.
     */
    @Override
    public Observable<SearchResponse> searchByCategory(@s(a = "category") String category, @s(a = "subCategory") String subCategory, @t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "shops[]") ArrayList<String> shops, @t(a = "brands[]") ArrayList<String> brands, @t(a = "categories_0[]") ArrayList<String> categories0, @t(a = "categories_1[]") ArrayList<String> categories1, @t(a = "gender[]") ArrayList<String> gender, @t(a = "min_price") String min_price, @t(a = "max_price") String max_price, @t(a = "currency") String currency, @t(a = "page") int page, @t(a = "limit") int limit, @t(a = "sort") String sort, @t(a = "is_on_sale") Boolean is_on_sale){
        return null;
    }

    @Override
    public Observable<SearchResponse> searchByCategory(@s(a = "category") String category, @t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "shops[]") ArrayList<String> shops, @t(a = "brands[]") ArrayList<String> brands, @t(a = "categories_0[]") ArrayList<String> categories0, @t(a = "categories_1[]") ArrayList<String> categories1, @t(a = "gender[]") ArrayList<String> gender, @t(a = "min_price") String min_price, @t(a = "max_price") String max_price, @t(a = "currency") String currency, @t(a = "page") int page, @t(a = "limit") int limit, @t(a = "sort") String sort, @t(a = "is_on_sale") Boolean is_on_sale){
        return null;
    }

    @Override
    public Observable<SearchResponse> searchByShop(@s(a = "name") String name, @t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "shops[]") ArrayList<String> shops, @t(a = "brands[]") ArrayList<String> brands, @t(a = "categories_0[]") ArrayList<String> categories0, @t(a = "categories_1[]") ArrayList<String> categories1, @t(a = "gender[]") ArrayList<String> gender, @t(a = "min_price") String min_price, @t(a = "max_price") String max_price, @t(a = "currency") String currency, @t(a = "page") int page, @t(a = "limit") int limit, @t(a = "sort") String sort, @t(a = "is_on_sale") Boolean is_on_sale){
        return null;
    }

    /**
     * An empty or null query is not rejected, and the result is null either way.
     */
    @Override
    public Observable<SearchSuggestionsResponse> searchSuggestions(@t(a = "access_token") String clientId, @t(a = "country") String country, @t(a = "language") String language, @t(a = "query") String query, @t(a = "limit") int limit){
        return null;
    }

}
