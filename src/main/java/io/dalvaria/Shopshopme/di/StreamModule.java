package io.dalvaria.Shopshopme.di;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import f.v;

import i.a.a.e_2;
import i.b.a.a_2;
import i.l;

import io.dalvaria.Shopshopme.api.stream.TrendingProductsService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class StreamModule {

    /**
     * Follows the same steps as NetModule.provideRetrofit, but reads the "stream-api" key and
     * builds its own client and l instance, so the two share no client. An IOException aborts with
     * a RuntimeException, and a missing key leaves url null.
     */
    TrendingProductsService provideStreamApi(Application app) {
        String url;
        try {
            Properties properties = new Properties();
            AssetManager assetManager = app.getResources().getAssets();
            InputStream inputStream = assetManager.open("test.properties");
            properties.load(inputStream);
            url = properties.getProperty("stream-api");
        }
        catch(IOException e) {
            e.printStackTrace();
            Log.e("ERROR:", "Exception while trying to load props file : " + e.getMessage());
            throw new RuntimeException("Exception while trying to load props file : " + e.getMessage());
        }

        v client = new v.a_2()
                .a(new StethoInterceptor())
                .a();

        l retrofit = new l.a_2()
                .a(url)
                .a(client)
                .a(e_2.a())
                .a(a_2.a())
                .a();

        return retrofit.a(TrendingProductsService.class);
    }

}
