/*
 * When run, disconnects the holder's API client, passing a reason built from the client's class
 * name followed by a signed-out note.
 */
package app.sync;

public final class DisconnectRunnable implements Runnable {
    public final ClientHolder holder;

    public DisconnectRunnable(ClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.api.Api.Client apiClient = this.holder.client.apiClient;
        apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
