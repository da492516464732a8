// Stand-in for Play services API calls, written from app/sync's calls.
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Api;

import results.Result;

public final class BaseImplementation {
    /** An API call: a pending result that runs against the client kept under its key. */
    public abstract static class ApiMethodImpl<R extends Result, A> extends BasePendingResult<R> {
        public final Api.ClientKey<?> key;
        private boolean queued;

        protected ApiMethodImpl(Api.ClientKey<?> key) {
            this.key = key;
        }

        /** Marks the call as handed to a client manager; a call is handed on once. */
        public final void markQueued() {
            if (queued) {
                throw new IllegalStateException("The call was already handed on.");
            }
            queued = true;
        }

        /** Runs the call on the client, setting its result. */
        public abstract void run(A client) throws DeadObjectException;
    }
}
