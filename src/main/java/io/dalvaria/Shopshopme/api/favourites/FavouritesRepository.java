/*
 * Fetches popular and trending products through the injected Retrofit service, and reads and
 * writes a user's favourites in Parse. Favourites are kept in two forms: one ParseUsersFavourites
 * record per USER_ID holding the PRODUCTS_IDS array, plus one ParseFavouriteProduct row per user
 * and product carrying the product's title, price, image URL and shop. The constructor must run
 * first, because it asks the app component to fill the service and application fields that every
 * other method reads. addFavourite and removeFavourite run synchronous Parse queries on the
 * calling thread before handing work to background callbacks and queued saves.
 */
package io.dalvaria.Shopshopme.api.favourites;

import android.app.Application;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.ApiKeys;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.model.FavouriteProduct;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.streamModel.ParseFavouriteProduct;
import io.dalvaria.Shopshopme.model.streamModel.ParseProductAction;
import io.dalvaria.Shopshopme.model.streamModel.ParseUsersFavourites;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavouritesRepository {


    /**
     * Set by FavouritesRepositoryInjector, not by the constructor, and read for the country and
     * language codes sent with each request and action.
     */
    Application application;

    /**
     * Retrofit service, also filled by the injector; calls made before injection would find it
     * null.
     */
    TrendingProductsService service;

    private static final String TAG = FavouritesRepository.class.getSimpleName();

    /**
     * The argument is only used to reach the app component and is not stored; the injected
     * Application takes its place.
     */
    public FavouritesRepository(Application application) {
        ((ShopShopMeApplication)application).getAppComponent().inject(this);
    }

    /**
     * The request runs on the IO scheduler and results arrive on the Android main thread, so
     * subscribers may touch views directly; the observable is returned unsubscribed.
     */
    public Observable<ArrayList<Product>> getPopularProducts(int hours){
        return service.getPopularOffers(ApiKeys.apiKey, PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application), hours)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * add appends the current user to a "user" array field, and saveEventually queues the save so
     * it is retried later if the device is offline.
     */
    public void recordProductAction(io.dalvaria.Shopshopme.model.Product product, String action) {
        ParseProductAction parseProductAction = new ParseProductAction(product, action,
                PreferenceSettings.getLanguageCode(application), PreferenceSettings.getCountryCode(application));
        parseProductAction.add("user", ParseUser.getCurrentUser());
        parseProductAction.saveEventually();
    }


    /**
     * Used by getTrendingProducts, whose success value is the untyped TrendingProductsWithTags
     * response.
     */
    public interface ApiCallback{
        void onSuccess(Object result);
        void onError(ResponseCode err);
    }

    /**
     * Used by getFavouriteProducts, which always calls it once with a non-null list.
     */
    public interface FavouritesCallback {
        void onResult(ArrayList<FavouriteProduct> result);
    }

    /**
     * Only the first record matching USER_ID is read. A user with no record gets code 404, any
     * other ParseException code 0.
     */
    public void getUserFavourites(String UserID, ApiInjector.ResultListener callback) {


        ParseUsersFavourites.getQuery().whereEqualTo("USER_ID", UserID).getFirstInBackground(new GetCallback<ParseUsersFavourites>() {
            @Override
            public void done(ParseUsersFavourites object, ParseException e) {
                if (e == null) {
                    // A found record goes to onResponse with its ID list, while both failure cases
                    // go to onResult with a ResponseCode, so listeners must handle both methods.
                    callback.onResponse(object.getProductsIDs());
                }
                else if (e.getCode() == ParseException.OBJECT_NOT_FOUND)
                    callback.onResult(new ResponseCode(404, e.getMessage()));
                else
                    callback.onResult(new ResponseCode(0, e.getMessage()));
            }
        });

    }

    public void getTrendingProducts(String countryCode , String language ,
                                    ArrayList<String> shops , ArrayList<String> brands , ArrayList<String> cats ,
                                    ArrayList<String> genders , int page , int limit , final ApiCallback callback){

        // trending window is the last 72 hours
        service.getTrendingProducts(countryCode , language , shops , brands , cats , genders ,
                page , limit , 72 , ApiKeys.apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(trendingProductsWithTags -> callback.onSuccess(trendingProductsWithTags), throwable -> {
                    // Every failure, network or HTTP, is reported as code 0 with the throwable's
                    // message.
                    callback.onError(new ResponseCode(0, throwable.getMessage()));
                });
    }

    /**
     * Only products that have a row for this user and whose PRODUCT_ID appears in favouritesList
     * come back; IDs with no row are simply absent, and the order follows the query rather than
     * favouritesList.
     */
    public void getFavouriteProducts(List<String> favouritesList, String UserId, final FavouritesCallback callback){
        ArrayList<FavouriteProduct> result = new ArrayList<>();
        ParseQuery<ParseFavouriteProduct> query = ParseFavouriteProduct.getQuery();
        query.whereEqualTo("USER_ID", UserId).whereContainedIn("PRODUCT_ID" , favouritesList);

        query.findInBackground(new FindCallback<ParseFavouriteProduct>() {
            @Override
            public void done(List<ParseFavouriteProduct> list, ParseException e) {
                if (e == null) {
                    for (ParseFavouriteProduct parseFavouriteProduct : list) {
                        // Each row is rebuilt into a Product from its stored fields and wrapped
                        // with the flag false.
                        FavouriteProduct product = new FavouriteProduct(new Product(parseFavouriteProduct.getString("PRODUCT_ID") , parseFavouriteProduct.getString("PRODUCT_TITLE") ,
                                parseFavouriteProduct.getDouble("PRODUCT_PRICE") , parseFavouriteProduct.getString("PRODUCT_IMAGE_URL") , parseFavouriteProduct.getString("SHOP")) , false);
                        result.add(product);
                    }
                }
                // Reached on success and on error alike, so an error yields an empty list rather
                // than a callback failure.
                callback.onResult(result);

            }

        });

    }

    /**
     * getFirst blocks the calling thread until Parse answers. If a record exists, the product ID
     * is added to it; if none exists, a new record is created. In both cases a
     * ParseFavouriteProduct row is saved.
     */
    public void addFavourite(final Product product, final String UserId){

        ParseQuery<ParseUsersFavourites> query = ParseQuery.getQuery(ParseUsersFavourites.class);
        try {
            // A ParseException here sends control to the catch block, which creates a new record
            // only when the user has none.
            ParseUsersFavourites parseObject = query.whereEqualTo("USER_ID" , UserId).getFirst();
            // The record is fetched again by objectId in the background, and the updates happen in
            // that callback; a failure there drops the add without touching either record.
            query.getInBackground(parseObject.getObjectId(), new GetCallback<ParseUsersFavourites>() {
                @Override
                public void done(ParseUsersFavourites object, ParseException e) {
                    ParseUsersFavourites usersFavourite = object;
                    if (e == null) {
                        // addUnique keeps PRODUCTS_IDS free of duplicates, but the
                        // ParseFavouriteProduct saved below is new each time, so re-adding a
                        // product stores another detail row.
                        usersFavourite.addUnique("PRODUCTS_IDS", product.get_id());
                        usersFavourite.saveEventually();
                        ParseFavouriteProduct favouriteProduct = new ParseFavouriteProduct(product , UserId);
                        favouriteProduct.saveEventually();
                    }
                }
            });

        } catch (ParseException e) {
            // any other failure leaves the user's record alone
            if (e.getCode() != ParseException.OBJECT_NOT_FOUND) {
                return;
            }
            // the user has no favourites record yet, so create one
            ParseUsersFavourites usersFavourites = new ParseUsersFavourites(UserId , product.get_id());
            usersFavourites.saveEventually();
            // The detail row is created alongside the new record so getFavouriteProducts can
            // return this product.
            ParseFavouriteProduct favouriteProduct = new ParseFavouriteProduct(product , UserId);
            favouriteProduct.saveEventually();

        }
    }

    /**
     * Both getFirst and find block the calling thread. A ParseException from either query ends the
     * method before the edited ID list is written back.
     */
    public void removeFavourite(Product product, String UserId){

        ParseQuery<ParseUsersFavourites> query = ParseQuery.getQuery(ParseUsersFavourites.class);
        try {
            ParseUsersFavourites parseObject = query.whereEqualTo("USER_ID" , UserId).getFirst();
            List<String> productsIDs = parseObject.getProductsIDs();
            // Only the local copy of the list changes here; the server keeps the old array until
            // the put below is saved.
            productsIDs.remove(product.get_id());
            // Every matching detail row is queued for deletion, so duplicates created by repeated
            // adds are all removed.
            for (ParseFavouriteProduct row : ParseFavouriteProduct.getQuery().whereEqualTo("USER_ID", UserId)
                    .whereEqualTo("PRODUCT_ID", product.get_id()).find())
                row.deleteEventually();
            query.getInBackground(parseObject.getObjectId(), new GetCallback<ParseUsersFavourites>() {
                @Override
                public void done(ParseUsersFavourites object, ParseException e) {
                    if (e == null) {
                        ParseUsersFavourites favourites = object;
                        // put replaces the whole PRODUCTS_IDS array on the freshly fetched record
                        // with the list edited above.
                        favourites.put("PRODUCTS_IDS" , productsIDs);
                        favourites.saveEventually();
                    }
                }
            });

        } catch (ParseException e) {

        }
    }
}
