package app.sync;

import java.util.HashMap;
import java.util.Map;

import availability.ConnectionResult;
import clientinternal.Preconditions;

/**
 * The connection of one API's client, driven on the ApiManager's handler thread.
 */
public final class ApiConnection<O extends com.google.android.gms.common.api.a_2.c_2> implements CallbackTarget {
    public final ApiManager manager;
    public final com.google.android.gms.common.api.a_2.e_2 apiClient;
    public final Map<ListenerHolder.ListenerKey<?>, Object> registeredListeners = new HashMap<>();
    public boolean connected;
    /** The cause of the last suspension, -1 for none. */
    public int suspendedCause = -1;
    public ConnectionResult failure;

    public ApiConnection(ApiManager manager, com.google.android.gms.common.api.a_2.e_2 apiClient) {
        this.manager = manager;
        this.apiClient = apiClient;
    }

    public void handleConnected() {
        Preconditions.checkHandlerThread(manager.handler);
        connected = true;
        suspendedCause = -1;
        failure = null;
    }

    public void handleSuspended(int cause) {
        Preconditions.checkHandlerThread(manager.handler);
        connected = false;
        suspendedCause = cause;
    }

    public void onConnectionFailed(ConnectionResult result, Exception exception) {
        Preconditions.checkHandlerThread(manager.handler);
        connected = false;
        failure = result;
    }
}
