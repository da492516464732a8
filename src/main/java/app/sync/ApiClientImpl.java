package app.sync;

import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * The API client that owns a ConnectionManager: its looper, and the scopes handed to its clients.
 */
public final class ApiClientImpl {
    public final Looper looper;
    public Set<Scope> requiredScopes = Collections.emptySet();

    public ApiClientImpl(Looper looper) {
        this.looper = looper;
    }
}
