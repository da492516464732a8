package app.sync;

import com.google.android.gms.common.api.GoogleApiClient;

import availability.ConnectionResult;

public interface ConnectionManagerCallbacks extends GoogleApiClient.b_2 {
    /**
     * Adds a failure report that also names the API and carries a boolean flag.
     */
    void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.a_2<?> api, boolean hasUi);
}
