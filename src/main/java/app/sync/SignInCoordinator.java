package app.sync;

/**
 * Runs the sign-in for one API and reports a failure to its callback.
 */
public final class SignInCoordinator implements CallbackTarget {
    public final SignInFailureListener callback;

    public SignInCoordinator(SignInFailureListener callback) {
        this.callback = callback;
    }
}
