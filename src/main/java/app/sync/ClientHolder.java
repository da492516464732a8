package app.sync;

/**
 * Wraps one ApiConnection; the reference is fixed at construction.
 */
public final class ClientHolder {
    public final ApiConnection client;

    public ClientHolder(ApiConnection client) {
        this.client = client;
    }

    /** The client reports that it was signed out. */
    public void onSignedOut() {
        client.manager.handler.post(new DisconnectRunnable(this));
    }
}
