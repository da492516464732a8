package app.sync;

/**
 * Work queued for one state; it runs only while that state is still the manager's current one.
 */
public abstract class StateRunnable {
    public final ConnectionState state;

    public StateRunnable(ConnectionState state) {
        this.state = state;
    }

    public abstract void onStart();

    public final void run(ConnectionManager manager) {
        manager.lock.lock();
        try {
            if (manager.state == state) {
                onStart();
            }
        } finally {
            manager.lock.unlock();
        }
    }
}
