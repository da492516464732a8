package app.sync;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import availability.AvailabilityUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import messaging.IntentServiceConnection;
import tasks.ListenerNotifier;

/**
 * Runs one of four small jobs on a target object, chosen by taskId, so one Runnable class can be
 * posted for each. The target's type must match the id, or the cast throws ClassCastException.
 */
public final class ServiceTask implements Runnable {
    // Selects which of the bundled tasks run() performs on the target.
    public final int taskId;
    public final Object target;

    public ServiceTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    public final void run() {
        switch (taskId) {
            case 0:
                ConnectingState connecting = (ConnectingState) target;
                Context context = connecting.context;
                // getAndSet means only the first run in the process attempts the cancel. The flag
                // is set even when the manager is missing or the call throws, so the cancel is
                // never retried.
                if (!AvailabilityUtil.notificationCanceled.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                            return;
                        }
                        return;
                    } catch (SecurityException unused) {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // The listener is read and called while holding the notifier's lock.
                synchronized (((ListenerNotifier) target).lock) {
                    ListenerNotifier notifier = (ListenerNotifier) target;
                    if (notifier.listener != null) {
                        notifier.listener.onComplete();
                        return;
                    }
                    return;
                }
            case 2:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.e();
                    return;
                }
                return;
            default:
                // Every id other than 0, 1 and 2 lands here: the request's intent action is logged
                // as a warning and its completion is completed with null.
                IntentServiceConnection.BindRequest request = (IntentServiceConnection.BindRequest) target;
                String valueOf = String.valueOf(request.intent.getAction());
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + valueOf + " App may get closed.");
                request.completion.complete(null);
                return;
        }
    }
}
