// Stand-in for a Play services API descriptor, written from app/sync's calls: the client key
// and name of one API, with its client builder, key, options and client types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

import app.sync.ClientHolder;
import clientinternal.AccountAccessor;
import clientinternal.BaseClient;
import clientinternal.ClientSettings;
import common.Feature;

public final class Api<O extends Api.ApiOptions> {
    public final ClientKey<?> clientKey;
    public final String name;

    public Api(String name, ClientKey<?> clientKey) {
        this.name = name;
        this.clientKey = clientKey;
    }

    /** Builds the client of an API. */
    public abstract static class AbstractClientBuilder<T, O> {
        public abstract T buildClient(Context context, ClientSettings settings);
    }

    /** Key under which the client of an API is kept. */
    public static final class ClientKey<C> {
    }

    /** Options of an API. */
    public interface ApiOptions {
    }

    /** The client of an API. */
    public interface Client {
        /** Checks whether a connect is under way. */
        boolean isConnecting();

        /** Disconnects. */
        void disconnect();

        /** Scopes asked for when no sign-in is needed. */
        Set<Scope> getScopesForConnectionlessNonSignIn();

        /** Dumps the client's state. */
        void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

        void onUserSignOut(ClientHolder holder);

        /** Disconnects, giving the reason. */
        void disconnect(String reason);

        /** Gets the remote service for the account and scopes. */
        void getRemoteService(AccountAccessor accessor, Set<Scope> scopes);

        /** Whether Play services must be available. */
        boolean requiresGooglePlayServices();

        /** Minimum Play services version. */
        int getMinApkVersion();

        /** Connects, reporting the service binding to the callbacks. */
        void connect(BaseClient.ConnectionReportCallbacks callbacks);

        /** Whether connected. */
        boolean isConnected();

        Feature[] o();

        String p();

        String q();

        void s();

        Intent getSignInIntent();

        /** Whether a sign-in is needed. */
        boolean requiresSignIn();
    }
}
