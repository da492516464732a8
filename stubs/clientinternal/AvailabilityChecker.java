// Stand-in for the Play services per-client availability check, written from app/sync's calls.
package clientinternal;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import common.ApiAvailabilityBase;

public final class AvailabilityChecker {
    private final ApiAvailabilityBase availability;

    public AvailabilityChecker(ApiAvailabilityBase availability) {
        this.availability = availability;
    }

    /** 0 when Play services meet the client's minimum version, else why not. */
    public int check(Context context, Api.Client client) {
        return availability.isAvailable(context, client.getMinApkVersion());
    }
}
