// Stand-in for the Play services account accessor over a remote binder.
package clientinternal;

import android.os.IBinder;

public final class AccountAccessorProxy implements AccountAccessor {
    private final IBinder remote;

    public AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
