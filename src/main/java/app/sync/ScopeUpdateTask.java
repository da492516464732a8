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
        Set set;
        ApiClientImpl apiClient = this.connecting.owner.owner;
        ClientSettings clientSettings = this.connecting.clientSettings;
        // Without client settings, the required scope set is empty.
        if (clientSettings == null) {
            set = Collections.emptySet();
        } else {
            // Works on a copy, so additions do not change clientSettings.requiredScopes.
            HashSet hashSet = new HashSet(clientSettings.requiredScopes);
            Map map = this.connecting.clientSettings.optionalApiSettings;
            for (com.google.android.gms.common.api.Api api : (Set<com.google.android.gms.common.api.Api>) map.keySet()) {
                if (!this.connecting.owner.results.containsKey(api.clientKey)) {
                    hashSet.addAll((Set) map.get(api));
                }
            }
            set = hashSet;
        }
        // Stored on the API client first, because each client below reads the set from there.
        apiClient.requiredScopes = set;
        ArrayList list = this.clients;
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object obj = list.get(i);
            i++;
            com.google.android.gms.common.api.Api.Client client = (com.google.android.gms.common.api.Api.Client) obj;
            ConnectingState connectingState = this.connecting;
            // Every listed client gets the same accessor and scope set.
            client.getRemoteService(connectingState.accountAccessor, connectingState.owner.owner.requiredScopes);
        }
    }

    public ScopeUpdateTask(ConnectingState connectingState, ArrayList arrayList) {
        super(connectingState);
        this.connecting = connectingState;
        this.clients = arrayList;
    }
}
