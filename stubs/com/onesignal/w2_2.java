// Stand-in for the OneSignal push SDK's "set external user id" call: it keeps the id it was given.
package com.onesignal;

public final class w2_2 {
    public static volatile String externalUserId;

    public static void N(String externalId, Object completionHandler, Object authHash) {
        externalUserId = externalId;
    }
}
