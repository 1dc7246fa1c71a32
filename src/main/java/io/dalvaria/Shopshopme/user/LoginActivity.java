/*
 * Hosts the login screen. On creation it records in shared preferences that login has run. It then
 * builds a LoginActivityFragment wired to a UserAuthService over the user and favourites
 * repositories, and hands that fragment the caller's origin flags and an optional product.
 * Activity results are forwarded to the fragment so the Facebook and Google sign-in flows it
 * launches can complete.
 */
package io.dalvaria.Shopshopme.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.UserRepository;
import io.dalvaria.Shopshopme.model.Product;

public class LoginActivity extends AppCompatActivity {
    /**
     * Intent extra keys that are also reused as the fragment's argument keys, marking whether
     * login was opened from favourites or from trending.
     */
    public static String EXTRA_IS_FROM_FAVOURITE="isFromFavourite";
    public static String EXTRA_IS_FROM_TRENDING="isFromTrending";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the fragment in the login container, because it owns the Facebook
        // callback manager and the Google request code.
        getSupportFragmentManager().findFragmentById(R.id.fragment_login).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        SharedPreferences.Editor prefs = getSharedPreferences(
                getString(R.string.intro_activity_shared_prefernces_key), MODE_PRIVATE).edit();
        prefs.putBoolean(getString(R.string.login_activity_excuted_key), true);
        prefs.apply();


        LoginActivityFragment fragment = LoginActivityFragment.newInstance(new UserAuthService(
                new UserRepository(getApplication()),
                new FavouritesRepository(getApplication())
        ));
        Bundle arguments = new Bundle();
        // With no extras at all, both flags are false and the fragment later navigates home.
        boolean isFromFavourite = getIntent().getExtras() != null && getIntent().getExtras().getBoolean(EXTRA_IS_FROM_FAVOURITE);

        boolean isFromTrending = getIntent().getExtras() != null && getIntent().getExtras().getBoolean(EXTRA_IS_FROM_TRENDING);

        arguments.putBoolean(EXTRA_IS_FROM_FAVOURITE, isFromFavourite);
        arguments.putBoolean(EXTRA_IS_FROM_TRENDING, isFromTrending);

        // The product is copied only when coming from favourites; after sign-in the fragment likes
        // it, then returns RESULT_OK.
        if(isFromFavourite && getIntent().getExtras().getParcelable("product_id") != null)
            arguments.putParcelable("product_id",(Product) getIntent().getParcelableExtra("product_id"));

        fragment.setArguments(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_login, fragment, "LoginActivityFragment").commit();
    }

}
