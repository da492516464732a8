package app.sync;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

import availability.ConnectionResult;
import clientinternal.AccountAccessor;
import clientinternal.ClientSettings;
import common.ApiAvailabilityBase;
import signin.SignInClient;

/**
 * Connects the manager's clients. Step 0 waits for every binding report and for the sign-in, when
 * a client needs one; step 1 hands the account and scopes to the clients and waits until each
 * reports connected. An API whose flag in apiKeyFlags is true is optional: when it fails at either
 * step, or its sign-in fails, its client is left out and its result kept in the manager's results,
 * and the connect completes once every other client has connected. Then the sign-in client, its
 * account handed over, is disconnected.
 */
public final class ConnectingState extends ConnectionState {
    public final Context context;
    public final Lock lock;
    public final ApiAvailabilityBase availability;
    public final ClientSettings clientSettings;
    public boolean signInNeeded;
    public SignInClient signInClient;
    /** True while every API that needs a sign-in is optional. */
    public boolean optionalSignIn = true;
    public boolean signedIn;
    public AccountAccessor accountAccessor;
    public boolean saveDefaultAccount;
    public boolean fromCrossClientAuth;
    private int step;
    private int pendingBindings;
    private int pendingConnections;
    private ConnectionResult failure;
    private final ArrayList<Future<?>> work = new ArrayList<>();

    public ConnectingState(ConnectionManager owner) {
        super(owner);
        this.context = owner.context;
        this.lock = owner.lock;
        this.availability = owner.availability;
        this.clientSettings = owner.settings;
    }

    @Override
    public void begin() {
        HashMap<com.google.android.gms.common.api.Api.Client, ServiceBindingListener> listeners = new HashMap<>();
        for (Map.Entry<com.google.android.gms.common.api.Api<?>, Boolean> entry : owner.apiKeyFlags.entrySet()) {
            com.google.android.gms.common.api.Api.Client client = owner.clients.get(entry.getKey().clientKey);
            boolean optional = entry.getValue();
            if (client.requiresSignIn()) {
                signInNeeded = true;
                optionalSignIn &= optional;
            }
            listeners.put(client, new ServiceBindingListener(this, entry.getKey(), optional));
        }
        pendingBindings = listeners.size();
        if (signInNeeded) {
            signInClient = owner.clientBuilder.buildClient(context, clientSettings);
        }
        work.add(SharedExecutor.executor.submit(new AvailabilityCheckTask(this, listeners)));
    }

    @Override
    public boolean connect() {
        return false;
    }

    @Override
    public void disconnect() {
        stop();
    }

    /** False once this state is no longer the manager's. */
    public boolean isStep(int step) {
        return owner.state == this && this.step == step;
    }

    /** Keeps the first failure of a required API; an optional API's client is left out. */
    public void recordFailure(ConnectionResult result, com.google.android.gms.common.api.Api<?> api, boolean optional) {
        if (optional) {
            owner.results.put(api.clientKey, result);
        } else if (failure == null) {
            failure = result;
        }
    }

    /** Counts one binding report; true once every client has reported. */
    public boolean allPendingDone() {
        return --pendingBindings == 0;
    }

    /** Once every binding is in: fails, signs in, or hands the account and scopes to the clients. */
    public void advance() {
        if (pendingBindings > 0) {
            return;
        }
        if (failure != null) {
            failConnection(failure);
        } else if (signInNeeded && !signedIn) {
            signInClient.signIn(new ManagerResultListener(this));
        } else {
            step = 1;
            ArrayList<com.google.android.gms.common.api.Api.Client> clients = new ArrayList<>();
            for (Map.Entry<com.google.android.gms.common.api.Api.ClientKey<?>, com.google.android.gms.common.api.Api.Client> entry : owner.clients.entrySet()) {
                if (!owner.results.containsKey(entry.getKey())) {
                    clients.add(entry.getValue());
                }
            }
            pendingConnections = clients.size();
            if (clients.isEmpty()) {
                complete(null);
            } else {
                work.add(SharedExecutor.executor.submit(new ScopeUpdateTask(this, clients)));
            }
        }
    }

    /** Goes on without the sign-in that failed for optional APIs, leaving out their clients. */
    public void skipSignIn(ConnectionResult result) {
        signInNeeded = false;
        for (Map.Entry<com.google.android.gms.common.api.Api.ClientKey<?>, com.google.android.gms.common.api.Api.Client> entry : owner.clients.entrySet()) {
            if (entry.getValue().requiresSignIn()) {
                owner.results.put(entry.getKey(), result);
            }
        }
        if (signInClient != null) {
            signInClient.disconnect();
            signInClient = null;
        }
    }

    public void failConnection(ConnectionResult result) {
        stop();
        owner.callbacks.onConnectionFailed(result);
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (step == 1 && --pendingConnections == 0) {
            complete(bundle);
        }
    }

    private void complete(Bundle bundle) {
        owner.moveTo(new ConnectedState(owner));
        if (signInClient != null) {
            signInClient.disconnect();
        }
        new ServiceTask(0, this).run();
        owner.callbacks.onConnected(bundle);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.Api<?> api, boolean allowsSignIn) {
        if (!Boolean.TRUE.equals(owner.apiKeyFlags.get(api))) {
            failConnection(result);
        } else if (owner.results.put(api.clientKey, result) == null) {
            // A client handed its scopes counts as done.
            onConnected(null);
        }
    }

    /** Stops the work under way, disconnects the clients and goes back to disconnected. */
    private void stop() {
        for (Future<?> future : work) {
            future.cancel(false);
        }
        disconnectClients();
        if (signInClient != null) {
            signInClient.disconnect();
        }
        owner.resetState();
    }
}
