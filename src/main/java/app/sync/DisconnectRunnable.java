package app.sync;

public final class DisconnectRunnable implements Runnable {
    public final ClientHolder holder;

    public DisconnectRunnable(ClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.api.a_2.e_2 apiClient = this.holder.client.apiClient;
        // The reason starts with the client's runtime class name, e.g. "x.Y disconnecting because
        // it was signed out."
        apiClient.h(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
