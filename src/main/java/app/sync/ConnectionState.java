package app.sync;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import availability.ConnectionResult;
import results.Result;

/**
 * One state of a ConnectionManager, which hands it all work under its lock.
 */
public abstract class ConnectionState {
    public final ConnectionManager owner;

    public ConnectionState(ConnectionManager owner) {
        this.owner = owner;
    }

    public void begin() {
    }

    /** Starts connecting; false when this state does not take the request. */
    public abstract boolean connect();

    public abstract void disconnect();

    /** Outside the connected state a task fails with status 4 (not connected). */
    public <A, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T task) {
        task.forceFailureUnlessReady(new Status(4, null, "The client is not connected."));
        return task;
    }

    public void onConnected(Bundle bundle) {
    }

    public void onConnectionSuspended(int cause) {
    }

    public void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.Api<?> api, boolean allowsSignIn) {
    }

    /** Disconnects every client of the manager. */
    public final void disconnectClients() {
        for (com.google.android.gms.common.api.Api.Client client : owner.clients.values()) {
            client.disconnect();
        }
    }
}
