// Stand-in for the Play services availability helper state that app/sync reads.
package availability;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityUtil {
    /** Set once the availability notification has been cancelled. */
    public static final AtomicBoolean notificationCanceled = new AtomicBoolean();
}
