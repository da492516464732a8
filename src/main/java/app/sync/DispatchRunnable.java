/*
 * Runs one of two callbacks, chosen by kind. Kind 0 tells an ApiConnection it is connected; any
 * other value reports a sign-in failure with ConnectionResult code 4 to the SignInCoordinator's
 * callback.
 */
package app.sync;

import availability.ConnectionResult;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Typed as Object, so the target must match the kind, or the cast in run throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(int kind, CallbackTarget target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ApiConnection) this.target).handleConnected();
                return;
            default: {
                SignInFailureListener callback = ((SignInCoordinator) this.target).callback;
                ConnectionResult result = new ConnectionResult(4);
                ((ClientSignInHelper) callback).onSignInFailed(result);
                return;
            }
        }
    }
}
