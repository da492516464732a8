/*
 * Abstract base for queued operations. Each carries a fixed op code set at construction, and
 * subclasses define how it runs against a connection, how it fails with a status or runtime
 * exception, and how it reports to a pending-result registry.
 */
package app.sync;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BaseOperation {
    public final int opCode;

    public BaseOperation(int opCode) {
        this.opCode = opCode;
    }

    /**
     * Wraps a remote failure as a Status with code 19. Its message is the exception's simple class
     * name, a colon and its localized message, for example "DeadObjectException: null" when the
     * exception has no message.
     */
    public static Status toStatus(RemoteException remoteException) {
        return new Status(19, null, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract void execute(ApiConnection<?> connection) throws DeadObjectException;

    public abstract void fail(Status status);

    public abstract void failWithException(RuntimeException runtimeException);

    public abstract void notifyResult(PendingResultRegistry registry, boolean z);
}
