package app.sync;

import android.os.IBinder;
import android.os.IInterface;

import clientinternal.AccountAccessor;
import clientinternal.AccountAccessorProxy;
import signin.SignInCallbacks;
import signin.SignInClient;
import signin.SignInResponse;

/**
 * Signs in for one API's client. A success gives the helper the account accessor and the client's
 * scopes, and hands them to the client once its binding has succeeded; a failure is dispatched to
 * the helper (DispatchRunnable kind 1).
 */
public final class SignInCoordinator extends SignInCallbacks implements CallbackTarget {
    public final ClientSignInHelper callback;

    public SignInCoordinator(ClientSignInHelper callback) {
        this.callback = callback;
    }

    public void signIn(SignInClient signInClient) {
        signInClient.connect();
        signInClient.signIn(this);
    }

    @Override
    public void onSignInComplete(SignInResponse response) {
        if (!response.connectionResult.isSuccess()) {
            callback.manager.handler.post(new DispatchRunnable(1, this));
            return;
        }
        IBinder binder = response.resolveAccountResponse.accountAccessorBinder;
        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
        AccountAccessor accessor = local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(binder);
        callback.manager.handler.post(() -> {
            callback.accountAccessor = accessor;
            callback.scopes = callback.client.getScopesForConnectionlessNonSignIn();
            if (callback.connectionSucceeded) {
                callback.client.getRemoteService(accessor, callback.scopes);
            }
        });
    }
}
