/*
 * Contract for managing one client connection: callers queue API method calls with addClientTask,
 * start and stop the connection, query whether it is connected, and write debug state through
 * dump.
 */
package app.sync;

import results.Result;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract interface ApiClientManager {
    public abstract <A, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends Result, A>> T addClientTask(T task);

    public abstract void connect();

    public abstract void disconnect();

    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    public abstract boolean isConnected();
}
