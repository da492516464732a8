// Stand-in for the Play services client settings, written from app/sync's calls: the scopes every
// client needs, and the scopes of each optional API.
package clientinternal;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Api;

import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    public final Set<Scope> requiredScopes;
    public final Map<Api<?>, Set<Scope>> optionalApiSettings;

    public ClientSettings(Set<Scope> requiredScopes, Map<Api<?>, Set<Scope>> optionalApiSettings) {
        this.requiredScopes = requiredScopes;
        this.optionalApiSettings = optionalApiSettings;
    }
}
