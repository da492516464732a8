package app.sync;

import javax.annotation.concurrent.GuardedBy;

/**
 * Work for a ConnectingState, queued on the manager's handler.
 */
public abstract class ConnectingTask extends StateRunnable {
    public ConnectingTask(ConnectingState connectingState) {
        super(connectingState);
    }

    @GuardedBy("mLock")
    public abstract void execute();

    @Override
    public final void onStart() {
        execute();
    }
}
