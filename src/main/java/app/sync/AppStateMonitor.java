package app.sync;

/**
 * Names the listener type through which an app state change is passed on, as ConnectivityForwarder
 * does.
 */
public final class AppStateMonitor {
    public interface Listener {
        void onStateChanged(boolean mConfigured);
    }
}
