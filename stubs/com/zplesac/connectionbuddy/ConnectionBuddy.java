// Stand-in for ConnectionBuddy (com.zplesac.connectionbuddy), which no registry here serves: only
// the members the app calls, written from its callers.
package com.zplesac.connectionbuddy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zplesac.connectionbuddy.interfaces.NetworkRequestCheckListener;

public class ConnectionBuddy {

    private static final ConnectionBuddy instance = new ConnectionBuddy();
    private ConnectionBuddyConfiguration configuration;

    public static ConnectionBuddy getInstance() {
        return instance;
    }

    public void init(ConnectionBuddyConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Answers onResponseObtained when the device's active network is connected, else onNoResponse.
     */
    public void hasNetworkConnection(NetworkRequestCheckListener listener) {
        // Checks only the active network's state and answers at once on the calling thread,
        // whereas the library makes a network request.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                configuration.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            listener.onResponseObtained();
        } else {
            listener.onNoResponse();
        }
    }
}
