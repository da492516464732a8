package app.sync;

import common.Feature;
import tasks.TaskCompletionSource;

/**
 * Operation for one listener key: it unregisters the listener held under that key, and its task
 * completes with false when no listener is registered under it.
 */
public final class ApiKeyBooleanOperation extends TaskBackedOperation<Boolean> {
    public final ListenerHolder.ListenerKey<?> apiKey;

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection<?> connection) {
        // No listener under the key means no features are required.
        TaskOperation<?, Boolean> listener = connection.registeredListeners.get(this.apiKey);
        if (listener == null) {
            return null;
        }
        return listener.features;
    }

    @Override
    public final boolean isRegistered(ApiConnection<?> connection) {
        if (connection.registeredListeners.get(this.apiKey) != null) {
            return true;
        }
        return false;
    }

    @Override
    public final void notifyResult(PendingResultRegistry registry, boolean z) {
    }

    @Override
    public final void unregister(ApiConnection<?> connection) {
        TaskOperation<?, Boolean> listener = connection.registeredListeners.remove(this.apiKey);
        if (listener != null) {
            // The listener's own unregister call completes the task.
            listener.execute(connection.apiClient, taskSource);
            return;
        }
        // Reached only when nothing was removed for the key, so the task resolves to false.
        taskSource.setResult(Boolean.FALSE);
    }

    public ApiKeyBooleanOperation(ListenerHolder.ListenerKey<?> apiKey, TaskCompletionSource<Boolean> source) {
        super(source);
        this.apiKey = apiKey;
    }
}
