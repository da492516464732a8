/*
 * Forwards a finished sign-in to the ConnectingState's owner queue as a SignInResponseTask,
 * passing the state as both task arguments.
 */
package app.sync;

import signin.SignInCallbacks;
import signin.SignInResponse;

import java.lang.ref.WeakReference;

public final class ManagerResultListener extends SignInCallbacks {
    public final WeakReference<ConnectingState> connectingRef;

    public ManagerResultListener(ConnectingState connectingState) {
        this.connectingRef = new WeakReference<>(connectingState);
    }

    @Override
    public final void onSignInComplete(SignInResponse signInResponse) {
        // The state is held weakly, so once it has been collected the response is dropped.
        ConnectingState connectingState = this.connectingRef.get();
        if (connectingState != null) {
            connectingState.owner.post(new SignInResponseTask(connectingState, connectingState, signInResponse));
        }
    }
}
