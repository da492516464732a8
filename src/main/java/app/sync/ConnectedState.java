package app.sync;

import android.os.DeadObjectException;

import results.Result;

/**
 * Every client is connected; tasks run on their clients.
 */
public final class ConnectedState extends ConnectionState {
    public ConnectedState(ConnectionManager owner) {
        super(owner);
    }

    @Override
    public boolean connect() {
        return false;
    }

    @Override
    public void disconnect() {
        disconnectClients();
        owner.resetState();
    }

    /** A dead service suspends the connection (cause 1) from the handler, once the task is done. */
    @Override
    @SuppressWarnings("unchecked")
    public <A, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T task) {
        try {
            task.run((A) owner.clients.get(task.key));
        } catch (DeadObjectException e) {
            owner.post(new ResumeState(this, this));
        }
        return task;
    }

    /** A suspension ends the connection: the clients are disconnected, then the listener told. */
    @Override
    public void onConnectionSuspended(int cause) {
        disconnect();
        owner.callbacks.onConnectionSuspended(cause);
    }
}
