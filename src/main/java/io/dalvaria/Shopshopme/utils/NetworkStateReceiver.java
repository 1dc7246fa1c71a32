/*
 * Receives connectivity broadcasts, stores the last known state and calls registered listeners
 * only while the device is connected. A listener added after a connected state is known is called
 * at once, so it need not wait for the next broadcast.
 */
package io.dalvaria.Shopshopme.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {

    protected List<NetworkStateListener> listeners;
    /**
     * Null means no broadcast has settled the state yet. True and false follow the last decisive
     * broadcast.
     */
    protected Boolean connected;
    public NetworkStateReceiver() {
        listeners = new ArrayList<NetworkStateListener>();
        connected = null;
    }

    private void notifyListeners() {
        for (NetworkStateListener listener : listeners) {
            notifyListener(listener);
        }
    }

    private void notifyListener(NetworkStateListener listener) {
        // A null listener, which addListener accepts, is skipped here. A false or unknown state
        // calls nobody.
        if (connected == null || listener == null) {
            return;
        }
        if (connected == true) {
            listener.onNetworkStateChanged();
        }
    }

    public void addListener(NetworkStateListener listener) {
        // Adding the same listener twice makes it run twice per notification.
        listeners.add(listener);
        notifyListener(listener);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();

        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            connected = false;
        }

        // Every broadcast with extras re-notifies all listeners, so they can be called repeatedly
        // while connectivity stays up.
        notifyListeners();
    }

    public interface NetworkStateListener {

        public void onNetworkStateChanged();
    }

}
