/*
 * Reports a ConnectionResult with code 16 to one client's callbacks when run.
 * AvailabilityCheckTask posts it for a client that fails its second availability check.
 */
package app.sync;

import availability.ConnectionResult;
import clientinternal.BaseClient;

import javax.annotation.concurrent.GuardedBy;

public final class CanceledResultTask extends ConnectingTask {
    public final BaseClient.ConnectionReportCallbacks callbacks;

    public CanceledResultTask(ConnectingState connectingState, BaseClient.ConnectionReportCallbacks callbacks) {
        super(connectingState);
        this.callbacks = callbacks;
    }

    @Override
    @GuardedBy("mLock")
    public final void execute() {
        this.callbacks.onReportServiceBinding(new ConnectionResult(16, null));
    }
}
