// Stand-in for the Play services API client type, written from app/sync's calls.
package com.google.android.gms.common.api;

import android.os.Bundle;

import availability.ConnectionResult;

public abstract class GoogleApiClient {
    /** Checks whether a connect is under way. */
    public abstract boolean isConnecting();

    public abstract void connect();

    public abstract void disconnect();

    /** Connection callbacks: told of a suspension and of a completed connect. */
    public interface ConnectionCallbacks {
        void onConnectionSuspended(int cause);

        void onConnected(Bundle connectionHint);
    }

    /** Connection failure callback. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
