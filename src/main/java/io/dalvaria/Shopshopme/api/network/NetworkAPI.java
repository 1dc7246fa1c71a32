/*
 * Retrofit definition of the catalogue API: brands, categories, collections, shops, single and
 * batched products, related products, search, suggestions, the dashboard, contacts and user
 * registration. Each method returns an RxJava observable and mostly sends access_token, country
 * and language, often with currency. Paths have no leading slash, so they resolve beneath the base
 * URL's path. The four search variants share one filter set and differ only in the path segments
 * they add.
 */
package io.dalvaria.Shopshopme.api.network;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

public interface NetworkAPI {

  @GET("brands")
  Observable<GetAllBrandsResponse> getAllBrands(@Query("access_token") String accessToken,
      @Query("country") String country,
      @Query("language") String language);

  @GET("categories")
  Observable<GetAllCategoriesResponse> getAllCategories(@Query("access_token") String accessToken,
      @Query("country") String country,
      @Query("language") String language);

  @GET("collections")
  Observable<GetAllCollectionsResponse> getAllCollections(
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("currency") String currency,
      @Query("limit") int limit);

  @GET("shops")
  Observable<GetAllShopsResponse> getAllShops(@Query("access_token") String accessToken,
      @Query("country") String country,
      @Query("language") String language);

  /**
   * The name is placed in the path and URL-encoded by Retrofit.
   */
  @GET("collections/{name}")
  Observable<GetCollectionResponse> getCollection(@Path("name") String name,
      @Query("access_token") String accessToken,
      @Query("country") String country,
      @Query("language") String language,
      @Query("currency") String currency);

  @GET
  Observable<Contacts> getContacts(@Url String url);

  /**
   * The screen value selects which dashboard panels the server returns as a list.
   */
  @GET("dashboard/ios")
  Observable<ArrayList<Panel>> getDashboard(@Query("access_token") String accessToken,
      @Query("country") String country, @Query("language") String language,
      @Query("screen") String screen);

  @GET("products/{id}")
  Observable<GetProductResponse> getProduct(@Path("id") String id,
      @Query("access_token") String accessToken,
      @Query("country") String country,
      @Query("language") String language,
      @Query("currency") String currency);

  /**
   * Unlike search, each category level here is a single String, so at most one value per level is
   * sent.
   */
  @GET("products/category/brand/related")
    Observable<RelatedProductsResponse> getRelatedProducts(@Query("brand") String brand,
      @Query("categories_0[]") String categories0, @Query("categories_1[]") String categories1,
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("currency") String currency,
      @Query("limit") int limit);

  /**
   * Sent as ids[]=x repeated once per element to fetch several products in one call.
   */
  @GET("products")
  Observable<MultiGetProductsResponse> multiGetProducts(@Query("ids[]") ArrayList<String> ids,
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("currency") String currency);

  /**
   * min_price and max_price are sent as strings. is_on_sale is boxed so callers can pass null.
   */
  @GET("products/search")
  Observable<SearchResponse> search(
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("query") String searchValue,
      @Query("shops[]") ArrayList<String> shops, @Query("brands[]") ArrayList<String> brands,
      @Query("categories_0[]") ArrayList<String> categories0,
      @Query("categories_1[]") ArrayList<String> categories1,
      @Query("gender[]") ArrayList<String> gender, @Query("min_price") String minPrice,
      @Query("max_price") String maxPrice, @Query("currency") String currency,
      @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort,
      @Query("is_on_sale") Boolean is_on_sale);

  /**
   * The brand goes in the path and the brands[] list filters further; null filters are omitted
   * from the query.
   */
  @GET("brands/{name}") Observable<SearchResponse> searchByBrand(@Path("name") String brandName,
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("shops[]") ArrayList<String> shops,
      @Query("brands[]") ArrayList<String> brands,
      @Query("categories_0[]") ArrayList<String> categories0,
      @Query("categories_1[]") ArrayList<String> categories1,
      @Query("gender[]") ArrayList<String> gender, @Query("min_price") String minPrice,
      @Query("max_price") String maxPrice, @Query("currency") String currency,
      @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort,
      @Query("is_on_sale") Boolean is_on_sale);

  /**
   * Two path segments select a subcategory; the overload below with one segment searches the whole
   * category.
   */
  @GET("categories/{category}/{subCategory}")
  Observable<SearchResponse> searchByCategory(@Path("category") String category,
      @Path("subCategory") String subCategory,
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("shops[]") ArrayList<String> shops,
      @Query("brands[]") ArrayList<String> brands,
      @Query("categories_0[]") ArrayList<String> categories0,
      @Query("categories_1[]") ArrayList<String> categories1,
      @Query("gender[]") ArrayList<String> gender, @Query("min_price") String minPrice,
      @Query("max_price") String maxPrice, @Query("currency") String currency,
      @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort,
      @Query("is_on_sale") Boolean is_on_sale);

  @GET("categories/{category}")
  Observable<SearchResponse> searchByCategory(@Path("category") String category,
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("shops[]") ArrayList<String> shops,
      @Query("brands[]") ArrayList<String> brands,
      @Query("categories_0[]") ArrayList<String> categories0,
      @Query("categories_1[]") ArrayList<String> categories1,
      @Query("gender[]") ArrayList<String> gender, @Query("min_price") String minPrice,
      @Query("max_price") String maxPrice, @Query("currency") String currency,
      @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort,
      @Query("is_on_sale") Boolean is_on_sale);

  /**
   * Same filters as the other searches, with the shop name in the path.
   */
  @GET("shops/{name}") Observable<SearchResponse> searchByShop(@Path("name") String shopName,
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("shops[]") ArrayList<String> shops,
      @Query("brands[]") ArrayList<String> brands,
      @Query("categories_0[]") ArrayList<String> categories0,
      @Query("categories_1[]") ArrayList<String> categories1,
      @Query("gender[]") ArrayList<String> gender, @Query("min_price") String minPrice,
      @Query("max_price") String maxPrice, @Query("currency") String currency,
      @Query("page") int page, @Query("limit") int limit, @Query("sort") String sort,
      @Query("is_on_sale") Boolean is_on_sale);

  /**
   * Takes the partial text as query and returns at most limit suggestions.
   */
  @GET("products/suggest")
  Observable<SearchSuggestionsResponse> searchSuggestions(
      @Query("access_token") String accessToken, @Query("country") String country,
      @Query("language") String language, @Query("query") String q, @Query("limit") int limit);

  /**
   * The User is serialized by the configured converter into the POST body, sent to a full URL, and
   * the response is left untyped.
   */
  @POST
  Observable<Object> addUser(@Url String url , @Body User user);

}
