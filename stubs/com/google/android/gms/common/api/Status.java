// Stand-in for the Play services call status, written from app/sync's calls.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int statusCode;
    public final String statusMessage;

    public Status(int statusCode, PendingIntent resolution, String statusMessage) {
        this.statusCode = statusCode;
        // The resolution is dropped here; Play services' Status keeps it for getResolution.
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
