package io.dalvaria.Shopshopme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import javax.inject.Inject;

import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.adapters.CardWalkthroughtViewPagerAdapter;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.user.LoginActivity;

/**
 * Launcher. Until the login screen has been shown once, it pages through the six intro cards and
 * then opens login; after that it goes straight to the home screen.
 */
public class IntroActivity extends AppCompatActivity {

    @Inject
    FavouritesRepository sessionManager;

    private ViewPager cardsPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ShopShopMeApplication) getApplication()).getAppComponent().inject(this);
        // Loads the signed-in user's favourites, if any, for the screens that follow.
        sessionManager.refresh();

        boolean loginShown = getSharedPreferences(getString(R.string.intro_activity_shared_prefernces_key), MODE_PRIVATE)
                .getBoolean(getString(R.string.login_activity_excuted_key), false);
        if (loginShown) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_intro);
        cardsPager = (ViewPager) findViewById(R.id.cardsViewPager);
        cardsPager.setAdapter(new CardWalkthroughtViewPagerAdapter(getSupportFragmentManager()));
        findViewById(R.id.button_intro_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    /**
     * Moves to the next card; on the last card it opens login instead.
     */
    void onNextClicked() {
        int next = cardsPager.getCurrentItem() + 1;
        if (next < cardsPager.getAdapter().getCount()) {
            cardsPager.setCurrentItem(next);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
