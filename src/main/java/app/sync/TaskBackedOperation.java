package app.sync;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import common.Feature;
import results.ApiException;
import tasks.TaskCompletionSource;

/**
 * An operation whose outcome completes a task: execute runs it, and a failure goes to the task.
 */
public abstract class TaskBackedOperation<T> extends BaseOperation {
    public final TaskCompletionSource<T> taskSource;

    public TaskBackedOperation(TaskCompletionSource<T> taskSource) {
        super(4);
        this.taskSource = taskSource;
    }

    public abstract Feature[] getRequiredFeatures(ApiConnection<?> connection);

    public abstract boolean isRegistered(ApiConnection<?> connection);

    public abstract void unregister(ApiConnection<?> connection) throws RemoteException;

    @Override
    public final void execute(ApiConnection<?> connection) throws DeadObjectException {
        try {
            unregister(connection);
        } catch (DeadObjectException e) {
            fail(toStatus(e));
            throw e;
        } catch (RemoteException e) {
            fail(toStatus(e));
        } catch (RuntimeException e) {
            failWithException(e);
        }
    }

    @Override
    public final void fail(Status status) {
        taskSource.setException(new ApiException(status));
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        taskSource.setException(runtimeException);
    }
}
