// Stand-in for the Play services sign-in callbacks, written from app/sync's calls.
package signin;

public abstract class SignInCallbacks {
    public abstract void onSignInComplete(SignInResponse response);
}
