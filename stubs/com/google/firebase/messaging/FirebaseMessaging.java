// Stand-in for Firebase Messaging, written from app/sync's calls: g says whether auto-init is on,
// and e() starts a sync, counted here since no messaging server can be reached.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public final AutoInit g;
    public int syncsStarted;

    public FirebaseMessaging(boolean autoInitEnabled) {
        this.g = new AutoInit(autoInitEnabled);
    }

    public synchronized void e() {
        syncsStarted++;
    }

    public static final class AutoInit {
        private final boolean enabled;

        AutoInit(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean b() {
            return enabled;
        }
    }
}
