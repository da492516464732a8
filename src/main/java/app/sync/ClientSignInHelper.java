/*
 * Bridges a managed client's binding report and sign-in failure back to ApiManager. Binding
 * results are posted to the manager's handler as a SignInDispatch, which reads and sets this
 * helper's accessor, scopes and connectionSucceeded fields. A sign-in failure disconnects the
 * client and fails its ApiConnection.
 */
package app.sync;

import availability.ConnectionResult;
import clientinternal.AccountAccessor;
import clientinternal.BaseClient;
import clientinternal.Preconditions;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientSignInHelper implements BaseClient.ConnectionReportCallbacks, SignInFailureListener {
    public final ApiManager manager;
    public AccountAccessor accountAccessor;
    public Set<Scope> scopes;
    public boolean connectionSucceeded;
    public final com.google.android.gms.common.api.Api.Client client;
    public final ApiKey<?> apiKey;

    public ClientSignInHelper(ApiManager apiManager, com.google.android.gms.common.api.Api.Client client, ApiKey apiKey) {
        this.manager = apiManager;
        this.accountAccessor = null;
        this.scopes = null;
        this.connectionSucceeded = false;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult connectionResult) {
        // Posting moves the result onto the manager's handler thread, where SignInDispatch reads
        // the connection map.
        this.manager.handler.post(new SignInDispatch(this, connectionResult));
    }

    public final void onSignInFailed(ConnectionResult connectionResult) {
        ApiConnection managedClient = (ApiConnection) this.manager.clientsByKey.get(this.apiKey);
        // Nothing happens if no connection remains for this key.
        if (managedClient != null) {
            Preconditions.checkHandlerThread(managedClient.manager.handler);
            com.google.android.gms.common.api.Api.Client apiClient = managedClient.apiClient;
            String name = apiClient.getClass().getName();
            String valueOf = String.valueOf(connectionResult);
            // The extra 25 in the capacity is the length of the two fixed pieces: 19 characters
            // plus 6 characters.
            apiClient.disconnect(new StringBuilder(name.length() + 25 + valueOf.length()).append("onSignInFailed for ").append(name)
                    .append(" with ").append(valueOf).toString());
            managedClient.onConnectionFailed(connectionResult, null);
        }
    }
}
