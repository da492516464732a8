/*
 * Receives one client's service-binding result during connection and reports it to the
 * ConnectingState. This must happen on the owner's looper thread and runs under the state's lock.
 */
package app.sync;

import android.os.Looper;

import availability.ConnectionResult;
import clientinternal.BaseClient;
import clientinternal.Preconditions;

import java.lang.ref.WeakReference;

public final class ServiceBindingListener implements BaseClient.ConnectionReportCallbacks {
    /**
     * Because this is a weak reference, reports made after the ConnectingState has been collected
     * do nothing.
     */
    public final WeakReference<ConnectingState> connectingRef;
    public final com.google.android.gms.common.api.Api<?> api;
    public final boolean optional;

    public ServiceBindingListener(ConnectingState connectingState, com.google.android.gms.common.api.Api<?> api, boolean optional) {
        this.connectingRef = new WeakReference<>(connectingState);
        this.api = api;
        this.optional = optional;
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult connectionResult) {
        ConnectingState connectingState = this.connectingRef.get();
        if (connectingState != null) {
            Preconditions.checkState("onReportServiceBinding must be called on the GoogleApiClient handler thread", Looper.myLooper() == connectingState.owner.owner.looper);
            connectingState.lock.lock();
            try {
                // Reports count only while the state is at step 0. Failures are recorded with this
                // listener's api and optional flag.
                if (connectingState.isStep(0)) {
                    if (!connectionResult.isSuccess()) {
                        connectingState.recordFailure(connectionResult, this.api, this.optional);
                    }
                    // This is checked after recording, so a failing last report is recorded before
                    // the state advances.
                    if (connectingState.allPendingDone()) {
                        connectingState.advance();
                    }
                }
            } finally {
                connectingState.lock.unlock();
            }
        }
    }
}
