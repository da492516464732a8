package app.sync;

/**
 * Key of one API in ApiManager.clientsByKey.
 */
public final class ApiKey<O extends com.google.android.gms.common.api.Api.ApiOptions> {
    public final com.google.android.gms.common.api.Api<O> api;

    public ApiKey(com.google.android.gms.common.api.Api<O> api) {
        this.api = api;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ApiKey && api == ((ApiKey<?>) other).api;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(api);
    }
}
