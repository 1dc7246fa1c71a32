/*
 * Checks the language, country and currency a fresh install starts with, both as the stored
 * settings codes and as the text codes sent with requests.
 */
package io.dalvaria.Shopshopme.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.dalvaria.Shopshopme.TestHost;

/** The settings codes SettingsActivity compares against, and the values sent to the servers for them. */
public class PreferenceSettingsTest extends TestHost {

    @Test
    public void aFreshInstallIsEnglishInTheUaeInDirhams() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1001, PreferenceSettings.getLanguage(app));
        assertEquals(999, PreferenceSettings.getCountry(app));
        assertEquals(0, PreferenceSettings.getCurrency(app));
        // The three code getters are joined into one string, so a single assertion covers all of
        // them and a mismatch shows every code at once.
        assertEquals("en ae AED", PreferenceSettings.getLanguageCode(app) + " " + PreferenceSettings.getCountryCode(app)
                + " " + PreferenceSettings.getCurrencyCode(app));
    }
}
