/*
 * Api.Client that connects to nothing. It requires neither Play services nor sign-in, reports
 * minimum APK version 0, and has no features, no scopes and an empty sign-in intent. Its
 * disconnect, dump and onUserSignOut do nothing. The connection-state, connect, string-argument
 * disconnect and service-binding methods throw NullPointerException through throw null, so any
 * path that calls them on this client fails.
 */
package app.sync;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

import common.Feature;
import clientinternal.AccountAccessor;
import clientinternal.BaseClient;
import clientinternal.Preconditions;

public final class StubClient implements com.google.android.gms.common.api.Api.Client, ServiceConnection {
    @Override
    public final void disconnect() {
    }

    @Override
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        // Collections.emptySet is immutable, so callers cannot add scopes to it.
        return Collections.emptySet();
    }

    @Override
    public final void dump(@RecentlyNonNull String prefix, FileDescriptor fileDescriptor, @RecentlyNonNull PrintWriter printWriter, String[] args) {
    }

    @Override
    public final void onUserSignOut(@RecentlyNonNull ClientHolder clientHolder) {
    }

    @Override
    public final void getRemoteService(AccountAccessor accessor, Set<Scope> scopes) {
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    public final boolean isConnected() {
        // throw null raises NullPointerException, so connection state cannot be queried on this
        // stub.
        throw null;
    }

    @Override
    @RecentlyNonNull
    public final Feature[] o() {
        // Returns a new empty array on each call, never null.
        return new Feature[0];
    }

    @Override
    public final void onServiceConnected(@RecentlyNonNull ComponentName componentName, @RecentlyNonNull IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@RecentlyNonNull ComponentName componentName) {
        throw null;
    }

    @Override
    @RecentlyNonNull
    public final String p() {
        Preconditions.requireNonNull(null);
        // Even if requireNonNull returns, this line still ends the call with NullPointerException.
        throw null;
    }

    @Override
    @RecentlyNullable
    public final String q() {
        // Returns null, which the annotation on this method allows.
        return null;
    }

    @Override
    public final void s() {
        throw null;
    }

    @Override
    @RecentlyNonNull
    public final Intent getSignInIntent() {
        // A new Intent with no action or component set.
        return new Intent();
    }

    @Override
    public final void disconnect(@RecentlyNonNull String reason) {
        // Unlike the no-argument disconnect, this overload throws.
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        throw null;
    }

    @Override
    public final void connect(@RecentlyNonNull BaseClient.ConnectionReportCallbacks callbacks) {
        // Connecting this stub throws before any of the given callbacks can be invoked.
        throw null;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }
}
