// Stand-in for the Play services sign-in client, written from app/sync's calls.
package signin;

public interface SignInClient {
    void connect();

    /** Signs in; the answer comes to the callbacks. */
    void signIn(SignInCallbacks callbacks);

    void disconnect();
}
