/*
 * Lets the user pick the app language, country and currency. Each is read from PreferenceSettings
 * in onCreate and shown with active or inactive dot images. Tapping a language or country other
 * than the current one opens a confirmation dialog. Confirming ends the activity with RESULT_OK
 * and an Intent extra named "language" or "country" that carries the chosen code, and a country
 * change also sets a matching currency first. Tapping the currency row opens a single-choice list
 * whose selection is saved at once and shown without closing the screen. Every confirmed change is
 * also reported to AnalyticsTracker.
 */
package io.dalvaria.Shopshopme.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.activities.BaseActivity;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These codes are compared with PreferenceSettings.getLanguage and getCountry and sent back as
     * result extras, so they must match the values those methods return.
     */
    private static final int LANGIAGE_ENGLISH = 1001;
    private static final int LANGIAGE_ARABIC = 1000;
    private static final int COUNTRY_UAE = 999;
    private static final int COUNTRY_KSA = 888;
    private static final int COUNTRY_EGYPT = 887;
    private ImageView englishDot;
    private ImageView arabicDot;
    private ImageView uaeDot;
    private ImageView ksaDot;

    private TextView currencyText;
    private ImageView egyptDot;
    /**
     * Read once in onCreate and never updated afterwards, since a language or country change
     * finishes the activity.
     */
    private int selectedLanguage;
    private int selectedCountry;


    /**
     * Does not write the language preference; only the "language" extra carries the choice back to
     * the caller.
     */
    public void finishWithLanguage(int language) {
        Intent intent = new Intent();
        intent.putExtra("language", language);
        
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void finishWithCountry(int country) {
        Intent intent = new Intent();
        intent.putExtra("country", country);

        // Currency is stored as an index into R.array.currencies, the same index the currency
        // dialog saves: KSA picks 1, UAE 0 and Egypt 3. Any other code leaves the currency
        // unchanged.
        if (country == COUNTRY_KSA)
            PreferenceSettings.setCurrency(1, this);
        else if (country == COUNTRY_UAE)
            PreferenceSettings.setCurrency(0, this);
        else if (country == COUNTRY_EGYPT)
            PreferenceSettings.setCurrency(3, this);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void updateLanguageDots(int language) {
        // Any value other than LANGIAGE_ARABIC, including one never saved, marks English as
        // active.
        if (language == LANGIAGE_ARABIC) {
            arabicDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_active));
            englishDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot));
        } else {
            arabicDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot));
            englishDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_active));
        }
    }


    /**
     * An unknown country code changes no dot and leaves the images set by the layout.
     */
    private void updateCountryDots(int country) {
        if (country == COUNTRY_UAE) {
            uaeDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_active));
            ksaDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot));
            egyptDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot));
        } else if (country == COUNTRY_KSA) {
            uaeDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot));
            ksaDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_active));
            egyptDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot));
        } else if (country == COUNTRY_EGYPT) {
            uaeDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot));
            ksaDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot));
            egyptDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_dot_active));
        }
    }


    @Override
    public void onClick(View view) {
        // Shared builder for every branch; each branch adds its title, content and callback before
        // show. A click that matches no branch builds the dialog but never shows it.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .positiveColorRes(R.color.accent)
                .neutralColorRes(R.color.accent)
                .negativeColorRes(R.color.accent)
                .theme(Theme.LIGHT);

        // Each language and country branch also checks the current selection, so tapping the
        // already active option opens no dialog.
        if (view.getId() == R.id.EnglishContainer && this.selectedLanguage == LANGIAGE_ARABIC) {

            dialogBuilder
                    .title(R.string.changeLanguage)
                    .content(R.string.changeLanguageMessage)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {

                            // finish() only schedules the activity to close, so the analytics call
                            // below still runs.
                            SettingsActivity.this.finishWithLanguage(LANGIAGE_ENGLISH);
                            super.onPositive(dialog);

                            //Analytics
                            AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Switch to English", " ");
                        }
                    })
                    .show();


        } else if (view.getId() == R.id.ArabicContainer && this.selectedLanguage == LANGIAGE_ENGLISH) {

            dialogBuilder
                    .title(R.string.changeLanguage)
                    .content(R.string.changeLanguageMessage)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {

                            SettingsActivity.this.finishWithLanguage(LANGIAGE_ARABIC);
                            super.onPositive(dialog);

                            //Analytics
                            AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Switch to Arabic", " ");
                        }
                    })
                    .show();

        } else if (view.getId() == R.id.uaeContainerLayout && selectedCountry != COUNTRY_UAE) {

            dialogBuilder
                    .title(R.string.changeLanguage)
                    .content(R.string.changeToUaeMessage)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {

                            // The currency is updated inside finishWithCountry, before the result
                            // is set.
                            SettingsActivity.this.finishWithCountry(COUNTRY_UAE);
                            //Analytics
                            AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Switch to UAE", " ");

                            super.onPositive(dialog);

                        }
                    })
                    .show();


        } else if (view.getId() == R.id.ksaContainerLayout && selectedCountry != COUNTRY_KSA) {

            dialogBuilder
                    .title(R.string.changeLanguage)
                    .content(R.string.changeToKsaMessage)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {

                            SettingsActivity.this.finishWithCountry(COUNTRY_KSA);
                            AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Switch to KSA", " ");
                            super.onPositive(dialog);

                        }
                    })
                    .show();


        } else if (view.getId() == R.id.egyptContainerLayout && selectedCountry != COUNTRY_EGYPT) {

            dialogBuilder
                    .title(R.string.changeLanguage)
                    .content(R.string.changeToEgyptMessage)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {

                            SettingsActivity.this.finishWithCountry(COUNTRY_EGYPT);
                            AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Switch to EGYPT", " ");
                            super.onPositive(dialog);

                        }
                    })
                    .show();


        } else if (view.getId() == R.id.currencyContainer) {

            // The list starts on the saved currency index, the same one onCreate uses for the
            // label.
            dialogBuilder
                    .title(R.string.chooseCurrency)
                    .items(R.array.currencies)
                    .itemsCallbackSingleChoice(PreferenceSettings.getCurrency(getApplicationContext()), new MaterialDialog.ListCallbackSingleChoice() {

                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {

                            // The choice is saved immediately and the label refreshed in place;
                            // the activity stays open, unlike with language and country changes.
                            PreferenceSettings.setCurrency(i, getApplicationContext());
                            currencyText.setText(getResources().getTextArray(R.array.currencies)[i]);

                            //Analytics
                            AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackEvent("Switch currency", getResources().getTextArray(R.array.currencies)[i] + "");

                            return true;
                        }
                    });

            // For Arabic, list items are aligned to the end edge; other languages keep the
            // library's default gravity.
            if (selectedLanguage == LANGIAGE_ARABIC)
                dialogBuilder.itemsGravity(GravityEnum.END);

            dialogBuilder.show();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_settings);

        // Language settings
        View englishContainer = findViewById(R.id.EnglishContainer);
        View arabicContainer = findViewById(R.id.ArabicContainer);
        englishDot = (ImageView) findViewById(R.id.english_settings_dot);
        arabicDot = (ImageView) findViewById(R.id.arabic_settings_dot);

        englishContainer.setOnClickListener(this);
        arabicContainer.setOnClickListener(this);

        // Kept for onClick, which uses it to decide whether a language tap needs a dialog and how
        // to align the currency list.
        selectedLanguage = PreferenceSettings.getLanguage(this);
        updateLanguageDots(selectedLanguage);


        // Country settings
        uaeDot = (ImageView) findViewById(R.id.uae_settings_dot);
        ksaDot = (ImageView) findViewById(R.id.ksa_settings_dot);
        egyptDot = (ImageView) findViewById(R.id.egypt_settings_dot);
        View uaeContainerLayout = findViewById(R.id.uaeContainerLayout);
        View ksaContainerLayout = findViewById(R.id.ksaContainerLayout);
        View egyptContainerLayout = findViewById(R.id.egyptContainerLayout);


        uaeContainerLayout.setOnClickListener(this);
        ksaContainerLayout.setOnClickListener(this);
        egyptContainerLayout.setOnClickListener(this);
        // Kept for onClick, which opens a country dialog only when the tapped country differs from
        // this value.
        selectedCountry = PreferenceSettings.getCountry(this);
        updateCountryDots(selectedCountry);


        // Currency settings
        View currencyContainer = findViewById(R.id.currencyContainer);
        currencyText = (TextView) findViewById(R.id.currentCurrencyTV);
        // Used directly as an array index, so the saved value must lie within R.array.currencies.
        int currencyIndex = PreferenceSettings.getCurrency(this);
        currencyText.setText(getResources().getTextArray(R.array.currencies)[currencyIndex]);
        currencyContainer.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only on first creation, so returning to this screen counts
        // again.
        AnalyticsTracker.getInstance((ShopShopMeApplication) getApplication()).trackScreen("Settings screen");
    }
}
