package app.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the StateRunnables that ConnectionManager.post queues (message 1).
 */
public final class ConnectionHandler extends Handler {
    public final ConnectionManager manager;

    public ConnectionHandler(ConnectionManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            ((StateRunnable) message.obj).run(manager);
        }
    }
}
