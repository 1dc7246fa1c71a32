package io.dalvaria.Shopshopme.di;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.dalvaria.Shopshopme.api.network.NetworkAPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class NetModule {

    /**
     * Reads the base URL from the "api" key of the test.properties asset. A missing asset or a
     * read error becomes a RuntimeException, so startup fails. A missing key leaves url null, and
     * that null is passed on to Retrofit.Builder.
     */
    Retrofit provideRetrofit(Application app) {
        String url;
        try {
            Properties properties = new Properties();
            AssetManager assetManager = app.getResources().getAssets();
            try (InputStream inputStream = assetManager.open("test.properties")) {
                properties.load(inputStream);
            }
            url = properties.getProperty("api");
        }
        catch(IOException e) {
             e.printStackTrace();
             Log.e("ERROR:", "Exception while trying to load props file : " + e.getMessage());
             throw new RuntimeException("Exception while trying to load props file : " + e.getMessage());
        }

        // StethoInterceptor is added to this client, so it sees every request made through it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    NetworkAPI provideNetworkApi(Retrofit retrofit) {
        return retrofit.create(NetworkAPI.class);
    }
}
