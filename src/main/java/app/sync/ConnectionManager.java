/*
 * Coordinates the connection of a set of API clients through a swappable state object. Connect,
 * disconnect, task submission and the client callbacks all delegate to the current
 * ConnectionState, which starts as DisconnectedState. The callback entry points and moveTo take
 * the shared lock themselves, while connect, disconnect and addClientTask expect the caller to
 * hold it already. moveTo replaces the state, starts it and wakes threads waiting on stateChanged.
 * Work can also be posted to the handler as a StateRunnable message.
 */
package app.sync;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import common.ApiAvailability;
import common.ApiAvailabilityBase;
import availability.ConnectionResult;
import clientinternal.ClientSettings;
import clientinternal.Preconditions;
import results.Result;
import signin.SignInClient;
import signin.SignInOptions;

public final class ConnectionManager implements ApiClientManager, ConnectionManagerCallbacks {
    public int version;
    public final ClientConnectionListener callbacks;
    public final Context context;
    public final ApiAvailabilityBase availability;
    public final com.google.android.gms.common.api.Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
    public final Map<com.google.android.gms.common.api.Api.ClientKey<?>, com.google.android.gms.common.api.Api.Client> clients;
    public final ConnectionHandler handler;
    public final Lock lock;
    public final ApiClientImpl owner;
    public final ClientSettings settings;
    /**
     * Its keys are the APIs that dump walks; each Api's client is looked up in clients by that
     * Api's clientKey.
     */
    public final Map<com.google.android.gms.common.api.Api<?>, Boolean> apiKeyFlags;
    public final Condition stateChanged;
    /**
     * Cleared in connect, but only when the current state's connect returns true.
     */
    public final HashMap results = new HashMap<>();
    /**
     * Volatile so isConnected can read it without the lock; after construction it is replaced only
     * in moveTo, under the lock.
     */
    @NotOnlyInitialized
    public volatile ConnectionState state;


    public ConnectionManager(Context context, ApiClientImpl owner, Lock lock, Looper looper, ApiAvailability availability, Map clients, ClientSettings settings, Map apiKeyFlags, com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder, ArrayList callbacksList, ClientConnectionListener callbacks) {
        this.context = context;
        this.lock = lock;
        this.availability = availability;
        this.clients = clients;
        this.settings = settings;
        this.apiKeyFlags = apiKeyFlags;
        this.clientBuilder = clientBuilder;
        this.owner = owner;
        this.callbacks = callbacks;
        // Attaches this manager to each ClientCallbacks so their forwarded events reach it. Every
        // element must be a ClientCallbacks, or the cast throws ClassCastException.
        int size = callbacksList.size();
        int i = 0;
        while (i < size) {
            Object obj = callbacksList.get(i);
            i++;
            ((ClientCallbacks) obj).connectionManager = this;
        }
        this.handler = new ConnectionHandler(this, looper);
        // Built from the same lock, so a thread waiting on it must hold that lock; moveTo signals
        // it.
        this.stateChanged = lock.newCondition();
        // The initial state is assigned directly, so unlike a state set through moveTo its begin
        // is not called.
        this.state = new DisconnectedState(this);
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        // Client entries are indented two spaces deeper than the prefix; String.valueOf turns a
        // null prefix into the text "null".
        String clientPrefix = String.valueOf(prefix).concat("  ");
        printWriter.append(prefix).append("mState=").println(this.state);
        for (com.google.android.gms.common.api.Api<?> api : this.apiKeyFlags.keySet()) {
            printWriter.append(prefix).append(api.name).println(":");
            com.google.android.gms.common.api.Api.Client client = this.clients.get(api.clientKey);
            // Fails if an API listed in apiKeyFlags has no client under its clientKey.
            Preconditions.requireNonNull(client);
            client.dump(clientPrefix, fileDescriptor, printWriter, args);
        }
    }

    @Override
    @GuardedBy("mLock")
    public final <A, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends Result, A>> T addClientTask(T task) {
        // The task is marked queued before the current state's execute handles it and supplies the
        // returned value.
        task.markQueued();
        return this.state.execute(task);
    }

    @Override
    @GuardedBy("mLock")
    public final void connect() {
        if (this.state.connect()) {
            this.results.clear();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final void disconnect() {
        this.state.disconnect();
    }

    public final void post(StateRunnable stateRunnable) {
        // Message code 1 carries the runnable to the handler, which was built on the looper passed
        // to the constructor.
        Message message = this.handler.obtainMessage(1, stateRunnable);
        this.handler.sendMessage(message);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // Unlike connect and disconnect, the callback entry points acquire the lock themselves
        // before delegating to the state.
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(i);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        // Reads the volatile state without locking, so the answer can change right after it is
        // returned.
        return this.state instanceof ConnectedState;
    }

    public final void resetState() {
        // Going through moveTo means the new DisconnectedState's begin runs and any waiters are
        // signalled.
        moveTo(new DisconnectedState(this));
    }

    public final void moveTo(ConnectionState next) {
        this.lock.lock();
        try {
            // The state is swapped before begin runs, and waiters are signalled only after begin,
            // all under the lock. Woken threads therefore see the new state already started.
            this.state = next;
            this.state.begin();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.Api<?> api, boolean allowsSignIn) {
        this.lock.lock();
        try {
            this.state.onConnectionFailed(result, api, allowsSignIn);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }
}
