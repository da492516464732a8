package app.sync;

public final class ApiWrapper<O extends com.google.android.gms.common.api.a_2.c_2> extends AbstractApiClient {
    /**
     * The api argument is ignored and nothing is stored.
     */
    public ApiWrapper(com.google.android.gms.common.api.b_2<O> api) {
    }
}
