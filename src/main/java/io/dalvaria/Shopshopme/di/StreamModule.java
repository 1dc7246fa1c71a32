package io.dalvaria.Shopshopme.di;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.dalvaria.Shopshopme.api.favourites.TrendingProductsService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class StreamModule {

    /**
     * Follows the same steps as NetModule.provideRetrofit, but reads the "stream-api" key and
     * builds its own client and Retrofit instance, so the two share no client. An IOException aborts with
     * a RuntimeException, and a missing key leaves url null.
     */
    TrendingProductsService provideStreamApi(Application app) {
        String url;
        try {
            Properties properties = new Properties();
            AssetManager assetManager = app.getResources().getAssets();
            try (InputStream inputStream = assetManager.open("test.properties")) {
                properties.load(inputStream);
            }
            url = properties.getProperty("stream-api");
        }
        catch(IOException e) {
            e.printStackTrace();
            Log.e("ERROR:", "Exception while trying to load props file : " + e.getMessage());
            throw new RuntimeException("Exception while trying to load props file : " + e.getMessage());
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(TrendingProductsService.class);
    }

}
