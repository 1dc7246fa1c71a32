/*
 * Used when a custom tab cannot be launched: it opens the same address with a plain view intent
 * instead, letting the system pick an app to handle it.
 */
package io.dalvaria.Shopshopme.productDetails;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.dalvaria.Shopshopme.utils.chromeCustomTabsUtility.CustomTabLauncher;

final class ActivityUrlOpener implements CustomTabLauncher.CustomTabFallback {
    /**
     * One shared instance serves every caller, since the opener keeps no state of its own.
     */
    private static final ActivityUrlOpener INSTANCE = new ActivityUrlOpener();

    private ActivityUrlOpener() {
    }

    public static CustomTabLauncher.CustomTabFallback instance() {
        return ActivityUrlOpener.INSTANCE;
    }

    @Override
    public void onFallback(Activity activity, Uri uri) {
        activity.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
