/*
 * Drives the settings screen in Robolectric the way a user reaches it: the home activity's drawer
 * starts it for a result, then a test taps a language, country or currency entry and checks the
 * stored preferences and the home screen's reaction. askSettings captures the intent the home
 * screen started. settings and choose build SettingsActivity from that same intent, and choose
 * also feeds the settings' result back to the home screen with receiveResult. Within one test,
 * choices persist through PreferenceSettings, so a later settings screen sees an earlier choice.
 */
package io.dalvaria.Shopshopme.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.api.PreferenceSettings;

/** Settings, opened from the home screen's drawer, and what the home screen keeps of its answer. */
public class SettingsActivityTest extends TestHost {

    /**
     * The application context that PreferenceSettings is read through, so assertions see what the
     * settings screen wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens settings from the drawer, as the home screen starts it: for a result. */
    static Intent askSettings(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // getNextStartedActivityForResult takes the recorded start off the queue, so each read
        // needs its own drawer tap; a second read without a new tap finds no started activity.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    /**
     * Builds a fresh settings screen from the intent the drawer produced; setup creates, starts
     * and resumes it, so the screen shows the stored state.
     */
    static SettingsActivity settings(HomeActivity home) {
        return Robolectric.buildActivity(SettingsActivity.class, askSettings(home)).setup().get();
    }

    /**
     * A dot counts as active only when its ImageView drawable was created from ic_dot_active; any
     * other drawable counts as inactive.
     */
    static boolean active(SettingsActivity settings, int dot) {
        return shadowOf(((ImageView) settings.findViewById(dot)).getDrawable()).getCreatedFromResId() == R.drawable.ic_dot_active;
    }

    /** Taps the choice, confirms it, and hands the settings' answer to the home screen. */
    static void choose(HomeActivity home, int choice) {
        // The intent is kept so that receiveResult below can be matched to the request the home
        // screen made.
        Intent asked = askSettings(home);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, asked).setup().get();
        settings.findViewById(choice).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(settings.isFinishing());
        // Handing the result code and data back is what makes the home screen act on the change;
        // the home screen then starts HomeActivity again, which the next line checks.
        shadowOf(home).receiveResult(asked, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageIsConfirmedKeptAndShownWithItsDot() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingsActivity settings = settings(home);
        // Before any choice, the defaults are English and the UAE, with AED as the shown currency.
        assertTrue(active(settings, R.id.english_settings_dot));
        assertTrue(active(settings, R.id.uae_settings_dot));
        assertEquals("AED", ((TextView) settings.findViewById(R.id.currentCurrencyTV)).getText().toString());

        choose(home, R.id.ArabicContainer);
        assertEquals("ar", PreferenceSettings.getLanguageCode(app));
        // A new settings screen reads the stored language, so the Arabic dot is now active and the
        // English one is not.
        settings = settings(home);
        assertTrue(active(settings, R.id.arabic_settings_dot));
        assertFalse(active(settings, R.id.english_settings_dot));
        choose(home, R.id.EnglishContainer);
        assertEquals("en", PreferenceSettings.getLanguageCode(app));
    }

    @Test
    public void countryIsConfirmedKeptAndSetsItsCurrency() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Choosing a country also stores its currency: Saudi Arabia gives sa and SAR, and Egypt
        // gives eg and EGP.
        choose(home, R.id.ksaContainerLayout);
        assertEquals("sa", PreferenceSettings.getCountryCode(app));
        assertEquals("SAR", PreferenceSettings.getCurrencyCode(app));
        choose(home, R.id.egyptContainerLayout);
        assertEquals("eg", PreferenceSettings.getCountryCode(app));
        assertEquals("EGP", PreferenceSettings.getCurrencyCode(app));
    }

    @Test
    public void currencyFromTheListIsKeptAtOnce() {
        SettingsActivity settings = settings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        settings.findViewById(R.id.currencyContainer).performClick();
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 2 of the currency list is the entry the assertions expect to be USD.
        list.setSelectedIndex(2);
        list.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("USD", PreferenceSettings.getCurrencyCode(app));
        assertEquals("USD", ((TextView) settings.findViewById(R.id.currentCurrencyTV)).getText().toString());
        // Unlike language and country, a currency choice does not finish settings; the label
        // updates in place.
        assertFalse(settings.isFinishing());
    }
}
