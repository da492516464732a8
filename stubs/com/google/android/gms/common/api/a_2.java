// Stand-in for a Play services API descriptor, written from app/sync's calls: the client key (b)
// and name (c) of one API, with its client builder, key, options and client types.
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

public final class a_2<O extends a_2.c_2> {
    public final b_2<?> b;
    public final String c;

    public a_2(String name, b_2<?> clientKey) {
        this.c = name;
        this.b = clientKey;
    }

    /** Builds the client of an API. */
    public abstract static class a_3<T, O> {
        public abstract T a(Context context, ClientSettings settings);
    }

    /** Key under which the client of an API is kept. */
    public static final class b_2<C> {
    }

    /** Options of an API. */
    public interface c_2 {
    }

    /** The client of an API. */
    public interface e_2 {
        /** Checks whether a connect is under way. */
        boolean a();

        /** Disconnects. */
        void d();

        /** Scopes asked for when no sign-in is needed. */
        Set<Scope> e();

        /** Dumps the client's state. */
        void f(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

        void g(ClientHolder holder);

        /** Disconnects, giving the reason. */
        void h(String reason);

        /** Gets the remote service for the account and scopes. */
        void i(AccountAccessor accessor, Set<Scope> scopes);

        /** Whether Play services must be available. */
        boolean k();

        /** Minimum Play services version. */
        int l();

        /** Connects, reporting the service binding to the callbacks. */
        void m(BaseClient.ConnectionReportCallbacks callbacks);

        /** Whether connected. */
        boolean n();

        Feature[] o();

        String p();

        String q();

        void s();

        Intent t();

        /** Whether a sign-in is needed. */
        boolean u();
    }
}
