// Stand-in for the Play services account accessor interface, written from app/sync's calls.
package clientinternal;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
