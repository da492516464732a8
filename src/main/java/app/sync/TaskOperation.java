/*
 * Base for operations that run against an Api.Client and complete a TaskCompletionSource; each
 * operation keeps the features it needs.
 */
package app.sync;

import androidx.annotation.RecentlyNonNull;

import common.Feature;
import tasks.TaskCompletionSource;

public abstract class TaskOperation<A, ResultT> {
    public final boolean featureFlag;
    public final Feature[] features;

    public TaskOperation(Feature[] features, boolean z) {
        this.features = features;
        // The flag is true only when features is non-null and z is true, so null features always
        // force it to false.
        this.featureFlag = features != null && z;
    }

    public abstract void execute(@RecentlyNonNull com.google.android.gms.common.api.Api.Client client, @RecentlyNonNull TaskCompletionSource source);

    public static final class TaskBuilder<A, ResultT> {
        public androidx.lifecycle.v_2 fragment;
    }
}
