// Stand-in for the Play services pending result, written from app/sync's calls: it holds the result
// once set, or the status it failed with.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.io.Closeable;
import java.io.IOException;

import results.Result;

public abstract class BasePendingResult<R extends Result> {
    public volatile R result;
    public volatile Status failure;

    /** Fails the result with the status, unless it is already done. */
    public synchronized void forceFailureUnlessReady(Status status) {
        if (result == null && failure == null) {
            failure = status;
        }
    }

    /** Releases a result that holds resources. */
    public static void release(Result result) {
        if (result instanceof Closeable) {
            try {
                ((Closeable) result).close();
            } catch (IOException ignored) {
                // Released as far as it goes.
            }
        }
    }
}
