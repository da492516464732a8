package app.sync;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import signin.SignInClient;

/**
 * Keeps the connection of each API; its work runs on the handler's thread.
 */
public final class ApiManager {
    public final Handler handler;
    public final Map<ApiKey<?>, ApiConnection<?>> clientsByKey = new ConcurrentHashMap<>();

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper);
    }

    /**
     * Makes the client's connection under its key and connects it; signInClient is null when the
     * client needs no sign-in.
     */
    public void connect(ApiKey<?> key, com.google.android.gms.common.api.Api.Client client, SignInClient signInClient) {
        handler.post(() -> {
            ApiConnection<?> connection = new ApiConnection<>(this, client);
            clientsByKey.put(key, connection);
            connection.connect(key, signInClient);
        });
    }

    /** Runs the operation on the key's connection. */
    public void execute(ApiKey<?> key, BaseOperation operation) {
        handler.post(() -> clientsByKey.get(key).execute(operation));
    }
}
