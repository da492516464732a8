package app.sync;

import common.Feature;
import tasks.TaskCompletionSource;

/**
 * Operation for one listener key; its task completes with false when no listener is registered
 * under that key.
 */
public final class ApiKeyBooleanOperation extends TaskBackedOperation<Boolean> {
    public final ListenerHolder.ListenerKey<?> apiKey;

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection<?> connection) {
        // No listener under the key means no features are required.
        if (connection.registeredListeners.get(this.apiKey) == null) {
            return null;
        }
        throw null;
    }

    @Override
    public final boolean isRegistered(ApiConnection<?> connection) {
        if (connection.registeredListeners.get(this.apiKey) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final void notifyResult(PendingResultRegistry registry, boolean z) {
    }

    @Override
    public final void unregister(ApiConnection<?> connection) {
        if (connection.registeredListeners.remove(this.apiKey) != null) {
            throw null;
        }
        // Reached only when nothing was removed for the key, so the task resolves to false.
        taskSource.setResult(Boolean.FALSE);
    }

    public ApiKeyBooleanOperation(ListenerHolder.ListenerKey<?> apiKey, TaskCompletionSource<Boolean> source) {
        super(source);
        this.apiKey = apiKey;
    }
}
