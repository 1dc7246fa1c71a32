package io.dalvaria.Shopshopme.utils.chromeCustomTabsUtility;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Service that only hands out a shared empty binder to anyone binding to it.
 */
public class KeepAliveService extends Service {
    /**
     * One binder is shared by every client. It carries no calls, so binding only keeps the service
     * running while clients stay bound.
     */
    private static final Binder binder = new Binder();

    public KeepAliveService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
