/*
 * Callback for a client connection's outcome: connected with a bundle, failed with a result, or
 * suspended with a cause code.
 */
package app.sync;

import android.os.Bundle;

import availability.ConnectionResult;

public abstract interface ClientConnectionListener {
    public abstract void onConnected(Bundle bundle);

    public abstract void onConnectionFailed(ConnectionResult connectionResult);

    public abstract void onConnectionSuspended(int cause);
}
