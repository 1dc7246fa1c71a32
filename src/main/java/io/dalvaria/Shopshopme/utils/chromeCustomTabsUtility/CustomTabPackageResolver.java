/*
 * Chooses the package for Custom Tabs in two steps. It first asks the package manager which
 * activity handles a plain web view intent by default, then walks every activity that handles that
 * intent and checks each one's package for the Custom Tabs service.
 */
package io.dalvaria.Shopshopme.utils.chromeCustomTabsUtility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds a browser that can show Custom Tabs: the default browser when it supports them, otherwise
 * the first one that does, or null when none does.
 */
public class CustomTabPackageResolver {

    public static String resolvePackage(Activity context) {
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        // defaultPackage is null when nothing resolves; then no browser can equal it, and the
        // first supporting one is returned.
        String defaultPackage = defaultInfo != null && defaultInfo.activityInfo != null
                ? defaultInfo.activityInfo.packageName : null;

        String found = null;
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : browsers) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                if (info.activityInfo.packageName.equals(defaultPackage)) {
                    return defaultPackage;
                }
                // Only the first supporting browser is kept as the fallback. With A and B both
                // supporting, B is returned if it is the default, otherwise A.
                if (found == null) {
                    found = info.activityInfo.packageName;
                }
            }
        }
        return found;
    }
}
