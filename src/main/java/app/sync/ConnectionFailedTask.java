/*
 * Queued by AvailabilityCheckTask when an availability check fails, and carries the failing result
 * onto the owner's queue.
 */
package app.sync;

import availability.ConnectionResult;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionFailedTask extends ConnectingTask {
    public final AvailabilityCheckTask availabilityTask;
    public final ConnectionResult result;

    public ConnectionFailedTask(AvailabilityCheckTask availabilityCheckTask, ConnectingState connectingState, ConnectionResult connectionResult) {
        super(connectingState);
        this.availabilityTask = availabilityCheckTask;
        this.result = connectionResult;
    }

    @Override
    @GuardedBy("mLock")
    public final void execute() {
        // Uses the availability task's ConnectingState, which fails the whole connection with the
        // stored result.
        this.availabilityTask.connecting.failConnection(this.result);
    }
}
