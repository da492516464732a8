/*
 * Checks service availability for a set of clients and then starts their connections, as one
 * ConnectingRunnable step of a ConnectingState. Clients are split by whether their
 * ServiceBindingListener must succeed, and one availability code is derived from that split. A
 * nonzero code posts a ConnectionFailedTask to the owner and stops. On success the sign-in client
 * connects first when it is needed. Then each client either connects with its listener as
 * callbacks or, if it fails its own check, gets a CanceledResultTask.
 */
package app.sync;

import availability.ConnectionResult;
import clientinternal.AvailabilityChecker;
import clientinternal.BaseClient;
import signin.SignInClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

public final class AvailabilityCheckTask extends ConnectingRunnable {
    public final ConnectingState connecting;
    public final Map<com.google.android.gms.common.api.Api.Client, ServiceBindingListener> clients;

    @Override
    @GuardedBy("mLock")
    public final void doWork() {
        AvailabilityChecker checker = new AvailabilityChecker(this.connecting.availability);
        ArrayList required = new ArrayList();
        ArrayList others = new ArrayList();
        for (com.google.android.gms.common.api.Api.Client client : this.clients.keySet()) {
            // A client goes to the second list if it does not require Play services or its listener
            // is optional. Every client in the first list must pass.
            if (!client.requiresGooglePlayServices() || this.clients.get(client).optional) {
                others.add(client);
            } else {
                required.add(client);
            }
        }
        // Stays -1 (a failure) when no client gets checked.
        int code = -1;
        // With no required clients, one passing client is enough and checking stops there. For
        // example, others C→1 and D→0 end with code 0.
        if (required.isEmpty()) {
            int size = others.size();
            int i2 = 0;
            while (i2 < size) {
                Object obj = others.get(i2);
                i2++;
                code = checker.check(this.connecting.context, (com.google.android.gms.common.api.Api.Client) obj);
                if (code == 0) {
                    break;
                }
            }
        } else {
            // Every required client must pass, and checks stop at the first nonzero code. For
            // example, A→0 and B→2 leave code 2.
            int size2 = required.size();
            int i3 = 0;
            while (i3 < size2) {
                Object obj2 = required.get(i3);
                i3++;
                code = checker.check(this.connecting.context, (com.google.android.gms.common.api.Api.Client) obj2);
                if (code != 0) {
                    break;
                }
            }
        }
        // A failure goes to the owner's queue instead of being handled here, and in that case no
        // client is connected.
        if (code != 0) {
            ConnectionResult connectionResult = new ConnectionResult(code, null);
            this.connecting.owner.post(new ConnectionFailedTask(this, this.connecting, connectionResult));
            return;
        }
        SignInClient signInClient;
        // Sign-in is started before any client connects.
        if (this.connecting.signInNeeded && (signInClient = this.connecting.signInClient) != null) {
            signInClient.connect();
        }
        for (com.google.android.gms.common.api.Api.Client client : this.clients.keySet()) {
            BaseClient.ConnectionReportCallbacks callbacks = this.clients.get(client);
            // Clients requiring Play services are checked again, optional ones included. A failing
            // one is not connected and gets a canceled result instead.
            if (!client.requiresGooglePlayServices() || checker.check(this.connecting.context, client) == 0) {
                client.connect(callbacks);
            } else {
                this.connecting.owner.post(new CanceledResultTask(this.connecting, callbacks));
            }
        }
    }

    public AvailabilityCheckTask(ConnectingState connectingState, HashMap hashMap) {
        super(connectingState);
        this.connecting = connectingState;
        this.clients = hashMap;
    }
}
