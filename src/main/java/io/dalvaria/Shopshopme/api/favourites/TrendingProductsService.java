/*
 * Retrofit definition of two read-only endpoints returning RxJava observables: popular offers over
 * a number of hours, and trending products with paging and filter lists. Both send the API key as
 * "accesstoken", unlike NetworkAPI, which sends "access_token".
 */
package io.dalvaria.Shopshopme.api.favourites;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.streamModel.TrendingProductsWithTags;

import java.util.ArrayList;

import rx.Observable;

public interface TrendingProductsService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
     * segment in the base URL.
     */
    @GET("/popular/offers")
    Observable<ArrayList<Product>> getPopularOffers(@Query("accesstoken") String accesstoken,
                                                    @Query("country") String country,
                                                    @Query("language") String language,
                                                    @Query("hours") int hours);

    /**
     * Each list parameter is sent as one repeated query pair per element, for example
     * shops[]=a&shops[]=b. A null list or String is left out of the URL.
     */
    @GET("/trending")
    Observable<TrendingProductsWithTags> getTrendingProducts(@Query("country") String countryCode ,
                                                             @Query("language") String language ,
                                                             @Query("shops[]") ArrayList<String> shops ,
                                                             @Query("brands[]") ArrayList<String> brands ,
                                                             @Query("categories[]") ArrayList<String> cats ,
                                                             @Query("gender[]") ArrayList<String> genders ,
                                                             @Query("page") int page ,
                                                             @Query("limit") int limit ,
                                                             @Query("hours") int hours ,
                                                             @Query("accesstoken") String accessToken);
}
