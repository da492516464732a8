package app.sync;

import availability.ConnectionResult;

/**
 * Told when the sign-in for one API fails.
 */
public interface SignInFailureListener {
    void onSignInFailed(ConnectionResult connectionResult);
}
