/*
 * When garbage collected, its finalizer releases the result held by the wrapped pending result,
 * then runs the superclass finalizer.
 */
package app.sync;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultReleaser {
    public final BasePendingResult result;

    public ResultReleaser(BasePendingResult basePendingResult) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.release(this.result.result);
        super.finalize();
    }
}
