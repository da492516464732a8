package app.sync;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * For APIs used without a connection; connect, disconnect and isConnecting always throw
 * UnsupportedOperationException with the message below.
 */
public class ConnectionlessClient extends GoogleApiClient {
    public final String message;

    public ConnectionlessClient() {
        message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    @Override
    public final boolean isConnecting() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final void connect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException(message);
    }
}
