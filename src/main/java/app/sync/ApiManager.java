package app.sync;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the connection of each API; its work runs on the handler's thread.
 */
public final class ApiManager {
    public final Handler handler;
    public final Map<ApiKey<?>, ApiConnection<?>> clientsByKey = new ConcurrentHashMap<>();

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper);
    }
}
