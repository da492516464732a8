// Stand-in for a Play services API entry point, written from app/sync's calls (ApiWrapper's argument).
package com.google.android.gms.common.api;

public class GoogleApi<O extends Api.ApiOptions> {
}
