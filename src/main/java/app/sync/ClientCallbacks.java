/*
 * Adapts client connection events to a connection manager. Connected, suspended and failed
 * callbacks are each forwarded to the attached ConnectionManagerCallbacks, and failures also carry
 * this object's Api and sign-in flag. The manager field must be set before any callback arrives;
 * ConnectionManager's constructor assigns it for every entry in its callback list.
 */
package app.sync;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import availability.ConnectionResult;
import clientinternal.Preconditions;

public final class ClientCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Left null by the constructor, so every callback throws through checkNotNull until a manager
     * is assigned.
     */
    public ConnectionManagerCallbacks connectionManager;
    public final boolean allowsSignIn;
    public final com.google.android.gms.common.api.Api<?> apiKey;


    public ClientCallbacks(com.google.android.gms.common.api.Api<?> apiKey, boolean allowsSignIn) {
        this.apiKey = apiKey;
        this.allowsSignIn = allowsSignIn;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Preconditions.checkNotNull(this.connectionManager, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.connectionManager.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        Preconditions.checkNotNull(this.connectionManager, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        // The stored Api and flag travel with the failure, so the receiver knows which API failed
        // and whether that API allows sign-in.
        this.connectionManager.onConnectionFailed(result, this.apiKey, this.allowsSignIn);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Preconditions.checkNotNull(this.connectionManager, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.connectionManager.onConnected(bundle);
    }
}
