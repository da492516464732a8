// Stand-in for the Play services base client's callback type, written from app/sync's calls.
package clientinternal;

import availability.ConnectionResult;

public final class BaseClient {
    /** Told how binding to the service went. */
    public interface ConnectionReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }
}
