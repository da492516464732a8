// Stand-in for the Play services availability check, written from app/sync's calls: it answers
// from the device's installed Play services package.
package common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApiAvailabilityBase {
    public static final String PACKAGE = "com.google.android.gms";
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    /** 0 when the package is installed at minVersion or newer, else why not. */
    public int isAvailable(Context context, int minVersion) {
        try {
            // A disabled package still counts as available here; Play services reports it as
            // disabled.
            PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return info.getLongVersionCode() < minVersion ? SERVICE_VERSION_UPDATE_REQUIRED : SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
