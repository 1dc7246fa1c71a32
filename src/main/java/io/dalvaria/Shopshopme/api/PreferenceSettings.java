package io.dalvaria.Shopshopme.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's language, country and currency, kept in the default SharedPreferences. Language and
 * country are stored as the SettingsActivity codes (language 1001 English, 1000 Arabic; country
 * 999 UAE, 888 KSA, 887 Egypt), currency as an index into R.array.currencies. The *Code getters
 * give the values sent to the server; the currency code is also shown next to prices.
 */
public class PreferenceSettings {
    private static final int LANGUAGE_ENGLISH = 1001;
    private static final int LANGUAGE_ARABIC = 1000;
    private static final int COUNTRY_UAE = 999;
    private static final int COUNTRY_KSA = 888;
    private static final int COUNTRY_EGYPT = 887;

    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_CURRENCY = "currency";

    /**
     * Same order as R.array.currencies: UAE 0, KSA 1, Egypt 3.
     */
    private static final String[] CURRENCY_CODES = {"AED", "SAR", "USD", "EGP"};

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getLanguage(Context context) {
        return prefs(context).getInt(KEY_LANGUAGE, LANGUAGE_ENGLISH);
    }

    public static void setLanguage(int language, Context context) {
        prefs(context).edit().putInt(KEY_LANGUAGE, language).apply();
    }

    public static int getCountry(Context context) {
        return prefs(context).getInt(KEY_COUNTRY, COUNTRY_UAE);
    }

    public static void setCountry(int country, Context context) {
        prefs(context).edit().putInt(KEY_COUNTRY, country).apply();
    }

    public static int getCurrency(Context context) {
        return prefs(context).getInt(KEY_CURRENCY, 0);
    }

    public static void setCurrency(int currency, Context context) {
        prefs(context).edit().putInt(KEY_CURRENCY, currency).apply();
    }

    public static String getLanguageCode(Context context) {
        return getLanguage(context) == LANGUAGE_ARABIC ? "ar" : "en";
    }

    public static String getCountryCode(Context context) {
        switch (getCountry(context)) {
            case COUNTRY_KSA:
                return "sa";
            case COUNTRY_EGYPT:
                return "eg";
            default:
                return "ae";
        }
    }

    public static String getCurrencyCode(Context context) {
        return CURRENCY_CODES[getCurrency(context)];
    }
}
