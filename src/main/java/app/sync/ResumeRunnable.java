/*
 * When run, calls handleSuspended on the stored ApiConnection with the stored index, so that call
 * can be deferred as a Runnable.
 */
package app.sync;

public final class ResumeRunnable implements Runnable {
    public final ApiConnection queue;
    public final int index;

    public ResumeRunnable(ApiConnection queue, int index) {
        this.queue = queue;
        this.index = index;
    }

    @Override
    public final void run() {
        this.queue.handleSuspended(this.index);
    }
}
