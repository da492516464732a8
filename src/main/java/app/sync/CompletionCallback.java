/*
 * Single-method callback invoked with no arguments when some work completes.
 */
package app.sync;

public interface CompletionCallback {
    void onComplete();
}
