/*
 * Callback that receives a non-null ConnectionResult describing a failed connection.
 */
package app.sync;

import androidx.annotation.RecentlyNonNull;

import availability.ConnectionResult;

public interface ConnectionFailureCallback {
    void onFailure(@RecentlyNonNull ConnectionResult result);
}
