/*
 * Extends the standard connection callbacks with a failure callback that also receives the failing
 * Api and whether it allows sign-in.
 */
package app.sync;

import com.google.android.gms.common.api.GoogleApiClient;

import availability.ConnectionResult;

public interface ConnectionManagerCallbacks extends GoogleApiClient.ConnectionCallbacks {
    void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.Api<?> api, boolean allowsSignIn);
}
