// Stand-in for the Play services task listener holder, written from app/sync's calls.
package tasks;

import app.sync.CompletionCallback;

public final class ListenerNotifier {
    public final Object lock = new Object();
    public CompletionCallback listener;

    public ListenerNotifier(CompletionCallback listener) {
        this.listener = listener;
    }
}
