/*
 * Applies a sign-in response to a ConnectingState; ManagerResultListener posts it. A fully
 * successful response stores the account accessor and account flags and advances the state. A
 * failing one either fails the connection or, for optional sign-in, skips sign-in and advances.
 */
package app.sync;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import availability.ConnectionResult;
import clientinternal.AccountAccessor;
import clientinternal.AccountAccessorProxy;
import clientinternal.Preconditions;
import clientinternal.ResolveAccountResponse;
import signin.SignInResponse;

public final class SignInResponseTask extends ConnectingTask {
    public final SignInResponse response;
    public final ConnectingState connecting;

    @Override
    public final void execute() {
        AccountAccessor accessor;
        // Responses that arrive after the state has left step 0 are ignored.
        if (!this.connecting.isStep(0)) {
            return;
        }
        ConnectionResult connectionResult = this.response.connectionResult;
        if (connectionResult.isSuccess()) {
            ResolveAccountResponse resolveAccountResponse = this.response.resolveAccountResponse;
            Preconditions.checkNotNull(resolveAccountResponse);
            ConnectionResult accountResult = resolveAccountResponse.connectionResult;
            if (!accountResult.isSuccess()) {
                String failure = String.valueOf(accountResult);
                // Capacity 48 is the length of the fixed message prefix. An outer success with an
                // inner account failure is logged and fails the connection with the inner result.
                Log.wtf("GACConnecting", new StringBuilder(failure.length() + 48).append("Sign-in succeeded with resolve account failure: ").append(failure).toString(), new Exception());
                this.connecting.failConnection(accountResult);
                return;
            }
            this.connecting.signedIn = true;
            IBinder accessorBinder = resolveAccountResponse.accountAccessorBinder;
            // A binder from the same process yields its local AccountAccessor directly, and a
            // remote one is wrapped in a proxy. A null binder leaves accessor null, so the
            // following checkNotNull throws.
            if (accessorBinder == null) {
                accessor = null;
            } else {
                IInterface localInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                if (localInterface instanceof AccountAccessor) {
                    accessor = (AccountAccessor) localInterface;
                } else {
                    accessor = new AccountAccessorProxy(accessorBinder);
                }
            }
            Preconditions.checkNotNull(accessor);
            this.connecting.accountAccessor = accessor;
            this.connecting.saveDefaultAccount = resolveAccountResponse.saveDefaultAccount;
            this.connecting.fromCrossClientAuth = resolveAccountResponse.fromCrossClientAuth;
            this.connecting.advance();
            return;
        }
        // The connection fails unless sign-in is optional and the result has no resolution. For
        // example, optional sign-in with a resolvable result still fails.
        if (!(this.connecting.optionalSignIn && !connectionResult.hasResolution())) {
            this.connecting.failConnection(connectionResult);
            return;
        }
        this.connecting.skipSignIn(connectionResult);
        this.connecting.advance();
    }

    public SignInResponseTask(ConnectingState connectingState, ConnectingState connectingState2, SignInResponse signInResponse) {
        super(connectingState);
        this.connecting = connectingState2;
        this.response = signInResponse;
    }
}
