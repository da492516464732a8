// Stand-in for a Play services API call, written from app/sync's calls: a pending result that runs
// against the client kept under its key.
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;

import results.Result;

public abstract class a_2<R extends Result, A> extends BasePendingResult<R> {
    public final com.google.android.gms.common.api.a_2.b_2<?> key;
    private boolean queued;

    protected a_2(com.google.android.gms.common.api.a_2.b_2<?> key) {
        this.key = key;
    }

    /** Marks the call as handed to a client manager; a call is handed on once. */
    public final void g() {
        if (queued) {
            throw new IllegalStateException("The call was already handed on.");
        }
        queued = true;
    }

    /** Runs the call on the client, setting f. */
    public abstract void run(A client) throws DeadObjectException;
}
