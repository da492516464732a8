package app.sync;

/**
 * Reports app state changes to its listeners.
 */
public final class AppStateMonitor {
    public interface Listener {
        void onStateChanged(boolean mConfigured);
    }
}
