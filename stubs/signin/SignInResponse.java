// Stand-in for the Play services sign-in answer, written from app/sync's calls.
package signin;

import availability.ConnectionResult;
import clientinternal.ResolveAccountResponse;

public final class SignInResponse {
    public final ConnectionResult connectionResult;
    public final ResolveAccountResponse resolveAccountResponse;

    public SignInResponse(ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }
}
