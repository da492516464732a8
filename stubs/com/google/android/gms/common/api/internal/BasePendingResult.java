// Stand-in for the Play services pending result, written from app/sync's calls: it holds the result
// (f) once set, or the status it failed with.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.io.Closeable;
import java.io.IOException;

import results.Result;

public abstract class BasePendingResult<R extends Result> {
    public volatile R f;
    public volatile Status failure;

    /** Fails the result with the status, unless it is already done. */
    public synchronized void c(Status status) {
        if (f == null && failure == null) {
            failure = status;
        }
    }

    /** Releases a result that holds resources. */
    public static void h(Result result) {
        if (result instanceof Closeable) {
            try {
                ((Closeable) result).close();
            } catch (IOException ignored) {
                // Released as far as it goes.
            }
        }
    }
}
