package io.dalvaria.Shopshopme.utils.chromeCustomTabsUtility;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

/**
 * Helper class for starting a custom tab intent.
 */
public class CustomTabLauncher {

    /**
     * Fallback in case no custom tabs enabled supported browsers are present.
     */
    public interface CustomTabFallback {
        /**
         * Receives the same activity and URI that were passed to launchCustomTab.
         */
        void onFallback(Activity context, Uri uri);
    }

    /**
     * Start custom tab intent with uri, fall back if the resolve failed.
     * It takes the preferred browser package to launch the Custom Tab with.
     * If the package is null, {@link CustomTabFallback} is used.
     */
    public static void launchCustomTab(Activity context, CustomTabsIntent customTabIntent, Uri uri,
            CustomTabFallback fallback) {
        // Try and resolve the intent to a Custom Tabs enabled browser
        String packageName = CustomTabPackageResolver.resolvePackage(context);
        // If Custom tabs enabled browser is not found, fallback
        if (packageName == null){
            // With a null fallback, nothing opens and the call returns silently.
            if(fallback != null)
                fallback.onFallback(context, uri);
            return;
        }

        // Setting the package will launch that browser to show the Custom Tab
        customTabIntent.intent.setPackage(packageName);

        // Opens the URI in the browser set by setPackage above, not in a chooser.
        customTabIntent.launchUrl(context, uri);
    }
}
