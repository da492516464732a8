// Stand-in for the Play services API client type, written from app/sync's calls.
package com.google.android.gms.common.api;

import android.os.Bundle;

import availability.ConnectionResult;

public abstract class GoogleApiClient {
    /** Checks whether a connect is under way. */
    public abstract boolean a();

    public abstract void connect();

    public abstract void disconnect();

    /** Connection callbacks: d(cause) on suspension, p(hint) once connected. */
    public interface b_2 {
        void d(int cause);

        void p(Bundle connectionHint);
    }

    /** Connection failure callback. */
    public interface c_2 {
        void k(ConnectionResult result);
    }
}
