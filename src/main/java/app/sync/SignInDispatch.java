/*
 * Applies one service-binding result for a ClientSignInHelper on the manager's handler, where
 * ClientSignInHelper posts it. If the ApiConnection for the helper's key is gone, the result is
 * dropped. A failing result goes to that connection's onConnectionFailed, and a success requests
 * the remote service.
 */
package app.sync;

import android.util.Log;

import availability.ConnectionResult;
import clientinternal.AccountAccessor;

public final class SignInDispatch implements Runnable {
    public final ClientSignInHelper helper;
    public final ConnectionResult result;

    public SignInDispatch(ClientSignInHelper clientSignInHelper, ConnectionResult connectionResult) {
        this.helper = clientSignInHelper;
        this.result = connectionResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ApiConnection managedClient = (ApiConnection) this.helper.manager.clientsByKey.get(this.helper.apiKey);
        if (managedClient != null) {
            if (this.result.isSuccess()) {
                ClientSignInHelper clientSignInHelper = this.helper;
                // Success is marked first. For clients that require sign-in, the remote service is
                // requested only once an account accessor is set, and then with the helper's
                // scopes.
                clientSignInHelper.connectionSucceeded = true;
                if (clientSignInHelper.client.requiresSignIn()) {
                    if (clientSignInHelper.connectionSucceeded) {
                        AccountAccessor accessor = clientSignInHelper.accountAccessor;
                        if (accessor != null) {
                            clientSignInHelper.client.getRemoteService(accessor, clientSignInHelper.scopes);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Clients without sign-in connect with no accessor. A SecurityException here
                // disconnects the client and reports ConnectionResult code 10 as a failure.
                try {
                    com.google.android.gms.common.api.Api.Client apiClient = this.helper.client;
                    apiClient.getRemoteService(null, apiClient.getScopesForConnectionlessNonSignIn());
                } catch (SecurityException e) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                    this.helper.client.disconnect("Failed to get service from broker.");
                    managedClient.onConnectionFailed(new ConnectionResult(10), null);
                }
            } else {
                managedClient.onConnectionFailed(this.result, null);
            }
        }
    }
}
