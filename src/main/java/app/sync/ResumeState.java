/*
 * StateRunnable tied to a ConnectionState that, when started, reports a connection suspension with
 * cause 1 to the given ConnectedState.
 */
package app.sync;

public final class ResumeState extends StateRunnable {
    public final ConnectedState connected;

    public ResumeState(ConnectedState connected, ConnectionState status) {
        super(status);
        this.connected = connected;
    }

    @Override
    public final void onStart() {
        this.connected.onConnectionSuspended(1);
    }
}
