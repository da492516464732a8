// Stand-in for the Play services task completion source, written from app/sync's calls: it keeps
// the result or the exception the task ended with.
package tasks;

public final class TaskCompletionSource<T> {
    public volatile T result;
    public volatile Exception exception;

    /**
     * Either setter overwrites an earlier outcome here; Play services' TaskCompletionSource throws
     * once the task is complete.
     */
    public void setResult(T result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
