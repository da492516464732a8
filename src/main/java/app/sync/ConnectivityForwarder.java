/*
 * Forwards app-state changes to the ApiManager's handler as message code 1 carrying the new
 * boolean, so the handler, not the caller, processes them.
 */
package app.sync;

import android.os.Handler;

public final class ConnectivityForwarder implements AppStateMonitor.Listener {
    public final ApiManager owner;

    public ConnectivityForwarder(ApiManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean mConfigured) {
        Handler handler = owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(mConfigured)));
    }
}
