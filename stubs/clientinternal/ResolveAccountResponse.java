// Stand-in for the Play services account resolution answer, written from app/sync's calls.
package clientinternal;

import android.os.IBinder;

import availability.ConnectionResult;

public final class ResolveAccountResponse {
    public final ConnectionResult connectionResult;
    public final IBinder accountAccessorBinder;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    public ResolveAccountResponse(ConnectionResult connectionResult, IBinder accountAccessorBinder, boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.connectionResult = connectionResult;
        this.accountAccessorBinder = accountAccessorBinder;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }
}
