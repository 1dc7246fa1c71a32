package io.dalvaria.Shopshopme.di;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import f.v;

import i.a.a.e_2;
import i.b.a.a_2;
import i.l;

import io.dalvaria.Shopshopme.api.network.NetworkAPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class NetModule {

    /**
     * Reads the base URL from the "api" key of the test.properties asset. A missing asset or a
     * read error becomes a RuntimeException, so startup fails. A missing key leaves url null, and
     * that null is passed on to l.a_2.
     */
    l provideRetrofit(Application app) {
        String url;
        try {
            Properties properties = new Properties();
            AssetManager assetManager = app.getResources().getAssets();
            InputStream inputStream = assetManager.open("test.properties");
            properties.load(inputStream);
            url = properties.getProperty("api");
        }
        catch(IOException e) {
             e.printStackTrace();
             Log.e("ERROR:", "Exception while trying to load props file : " + e.getMessage());
             throw new RuntimeException("Exception while trying to load props file : " + e.getMessage());
        }

        // StethoInterceptor is added to this client, so it sees every request made through it.
        v client = new v.a_2()
                .a(new StethoInterceptor())
                .a();

        return new l.a_2()
                .a(url)
                .a(client)
                .a(e_2.a())
                .a(a_2.a())
                .a();
    }

    NetworkAPI provideNetworkApi(l retrofit) {
        return retrofit.a(NetworkAPI.class);
    }
}
