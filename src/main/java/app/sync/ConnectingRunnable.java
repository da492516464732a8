package app.sync;

/**
 * Work for a ConnectingState on SharedExecutor: doWork runs under the lock, while that state is
 * still the manager's current one.
 */
public abstract class ConnectingRunnable implements Runnable {
    public final ConnectingState state;

    public ConnectingRunnable(ConnectingState state) {
        this.state = state;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        state.lock.lock();
        try {
            if (state.owner.state == state) {
                doWork();
            }
        } finally {
            state.lock.unlock();
        }
    }
}
