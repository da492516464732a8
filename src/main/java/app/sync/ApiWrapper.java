/*
 * A final, generic AbstractApiClient subtype whose constructor takes a GoogleApi instance.
 */
package app.sync;

public final class ApiWrapper<O extends com.google.android.gms.common.api.Api.ApiOptions> extends AbstractApiClient {
    public ApiWrapper(com.google.android.gms.common.api.GoogleApi<O> api) {
    }
}
