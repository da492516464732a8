/*
 * Computes the scope set for the owning ApiClientImpl. It then asks each listed client for its
 * remote service, using the connecting state's account accessor and those scopes.
 */
package app.sync;

import clientinternal.ClientSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ScopeUpdateTask extends ConnectingRunnable {
    public final ArrayList<com.google.android.gms.common.api.Api.Client> clients;
    public final ConnectingState connecting;

    @Override
    public final void doWork() {
        Set scopes;
        ApiClientImpl apiClient = this.connecting.owner.owner;
        ClientSettings clientSettings = this.connecting.clientSettings;
        if (clientSettings == null) {
            scopes = Collections.emptySet();
        } else {
            // Starts from a copy of the required scopes and adds an optional API's scopes only
            // when that API's client key is absent from the owner's results. For example, required
            // {a} with X→{b} and Y→{c}, where Y's key is present, gives {a, b}.
            HashSet allScopes = new HashSet(clientSettings.requiredScopes);
            Map optionalApiSettings = this.connecting.clientSettings.optionalApiSettings;
            for (com.google.android.gms.common.api.Api api : (Set<com.google.android.gms.common.api.Api>) optionalApiSettings.keySet()) {
                if (!this.connecting.owner.results.containsKey(api.clientKey)) {
                    allScopes.addAll((Set) optionalApiSettings.get(api));
                }
            }
            scopes = allScopes;
        }
        apiClient.requiredScopes = scopes;
        // Scopes are stored on the owner before any client asks, and each client reads them back
        // from there.
        int size = this.clients.size();
        int i = 0;
        while (i < size) {
            com.google.android.gms.common.api.Api.Client client = this.clients.get(i);
            i++;
            client.getRemoteService(this.connecting.accountAccessor, this.connecting.owner.owner.requiredScopes);
        }
    }

    public ScopeUpdateTask(ConnectingState connectingState, ArrayList arrayList) {
        super(connectingState);
        this.connecting = connectingState;
        this.clients = arrayList;
    }
}
