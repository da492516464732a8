package app.sync;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

import availability.ConnectionResult;
import clientinternal.Preconditions;
import signin.SignInClient;

/**
 * The connection of one API's client, driven on the ApiManager's handler thread. The client reports
 * connected, suspended and failed to it.
 */
public final class ApiConnection<O extends com.google.android.gms.common.api.Api.ApiOptions> implements CallbackTarget, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final ApiManager manager;
    public final com.google.android.gms.common.api.Api.Client apiClient;
    /** Each registered listener's unregister call, with the features that it needs. */
    public final Map<ListenerHolder.ListenerKey<?>, TaskOperation<?, Boolean>> registeredListeners = new HashMap<>();
    public boolean connected;
    /** The cause of the last suspension, -1 for none. */
    public int suspendedCause = -1;
    public ConnectionResult failure;

    public ApiConnection(ApiManager manager, com.google.android.gms.common.api.Api.Client apiClient) {
        this.manager = manager;
        this.apiClient = apiClient;
    }

    /** Connects the client, signing in first with signInClient when the client needs it. */
    public void connect(ApiKey<?> key, SignInClient signInClient) {
        Preconditions.checkHandlerThread(manager.handler);
        ClientSignInHelper helper = new ClientSignInHelper(manager, apiClient, key);
        if (apiClient.requiresSignIn()) {
            new SignInCoordinator(helper).signIn(signInClient);
        }
        apiClient.onUserSignOut(new ClientHolder(this));
        apiClient.connect(helper);
    }

    /** Runs the operation while connected; a dead service suspends the connection with cause 1. */
    public void execute(BaseOperation operation) {
        Preconditions.checkHandlerThread(manager.handler);
        if (!connected) {
            operation.fail(new Status(4, null, "The client is not connected."));
            return;
        }
        try {
            operation.execute(this);
        } catch (DeadObjectException e) {
            manager.handler.post(new ResumeRunnable(this, 1));
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        manager.handler.post(new DispatchRunnable(0, this));
    }

    @Override
    public void onConnectionSuspended(int cause) {
        manager.handler.post(new ResumeRunnable(this, cause));
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        manager.handler.post(() -> onConnectionFailed(result, null));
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
