// Stand-in for Firebase Messaging's intent service connection, written from app/sync's calls.
package messaging;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

public final class IntentServiceConnection {
    /** An intent handed to the service, and what completes when it is done. */
    public static final class BindRequest {
        public final Intent intent;
        public final CompletableFuture<Void> completion = new CompletableFuture<>();

        public BindRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
