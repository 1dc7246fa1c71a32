/*
 * Static helpers for Android screens: looking up a string resource by name, splitting a URL query
 * into decoded parameters, sharing a product as a text link, hiding the soft keyboard and checking
 * for a network. Sharing also reports the share to AnalyticsTracker and records it through the
 * favourites repository.
 */
package io.dalvaria.Shopshopme.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.model.Product;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    public static String getStringByName(String name, Context context){
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no string has this name, and getString then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(name, "string", packageName);
        return context.getString(resId);
    }

    public static Map<String, List<String>> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        // Repeated keys collect all their values in order, so "a=1&a=2" maps a to [1, 2]. A pair
        // with no '=', such as "flag", maps flag to a single empty string.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] pieces = pair.split("=");
            String key = URLDecoder.decode(pieces[0], "UTF-8");
            String value = (pieces.length > 1) ? URLDecoder.decode(pieces[1], "UTF-8") : "";
            List<String> valuesList = params.get(key);
            if (valuesList == null) {
                valuesList = new ArrayList<>();
                params.put(key, valuesList);
            }
            valuesList.add(value);
        }
        return params;
    }

    public static void shareProduct(final Activity context, final Product product, final FavouritesRepository favouritesRepository){
        // A null product does nothing: there is no chooser, no analytics event and no record.
        if(product != null){
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = context.getResources().getString(R.string.shareBody);
            String productLink = "";
            // With both a URL and a name, the text is shareBody followed by the name, " - ", and
            // the deep link carrying the product id and the Uri-encoded product URL as
            // fallback_url. Otherwise only the deep link with the id is appended.
            if(product != null && product.getUrl() != null && product.getName() != null){
                productLink = context.getResources().getString(R.string.productDeepLink) + "?product=" + product.get_id() + "&fallback_url=" + Uri.encode(product.getUrl());
                shareBody += product.getName() + " - " + productLink;
            }else
                shareBody += context.getResources().getString(R.string.productDeepLink) + "?product=" + product.get_id();
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            context.startActivity(Intent.createChooser(sharingIntent, "Share link!"));
            // The event and the SHARE record follow as soon as the chooser is started, not after
            // the user picks a target.
            AnalyticsTracker.getInstance((ShopShopMeApplication) context.getApplication())
                    .trackEvent("Product Shared", product.getName());
            favouritesRepository.recordProductAction(product, "SHARE");
        }
    }

    public static void hideKeyboard(Context context, EditText editText){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting also counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

}
