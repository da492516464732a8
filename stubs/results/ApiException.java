// Stand-in for the Play services API failure, written from app/sync's calls.
package results;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        // A null message reads "null" here; Play services' ApiException puts an empty text.
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }
}
