/*
 * Tracks outstanding pending results and task sources in weakly keyed, synchronized maps, each
 * mapped to a flag, and fails them in bulk. cancelAll copies both maps while holding their locks,
 * then fails entries outside the locks. When clearing is true every entry is failed; otherwise
 * only entries whose flag is true are failed.
 */
package app.sync;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import results.ApiException;
import tasks.TaskCompletionSource;

public final class PendingResultRegistry {
    /**
     * Weak keys let an entry disappear once nothing else references its result or task source.
     */
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean clearing, Status status) {
        Map resultsCopy;
        Map tasksCopy;
        // The copies let the loops below run without holding the map locks and without
        // concurrent-modification errors.
        synchronized (this.pendingResults) {
            resultsCopy = new HashMap(this.pendingResults);
        }
        synchronized (this.pendingTasks) {
            tasksCopy = new HashMap(this.pendingTasks);
        }
        
        Iterator it = resultsCopy.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            // For example, with clearing false, a result mapped to false is left alone, while one
            // mapped to true is force-failed with the given status.
            if (clearing || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        
        for (Map.Entry entry2 : (Set<Map.Entry>) tasksCopy.entrySet()) {
            if (clearing || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).setException(new ApiException(status));
            }
        }
    }
}
