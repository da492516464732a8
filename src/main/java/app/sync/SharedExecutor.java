/*
 * Provides one process-wide executor with at most two threads, named through "GAC_Executor", and
 * an unbounded queue.
 */
package app.sync;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadFactory;

public final class SharedExecutor {
    public static final ExecutorService executor;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory("GAC_Executor");
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Core threads also time out after 60 idle seconds, so the pool can shrink to zero
        // threads.
        pool.allowCoreThreadTimeOut(true);
        // Wrapped so that callers cannot change the pool size or timeouts.
        executor = Executors.unconfigurableExecutorService(pool);
    }
}
