// Stand-in for a Play services API entry point, written from app/sync's calls (ApiWrapper's argument).
package com.google.android.gms.common.api;

public class b_2<O extends a_2.c_2> {
}
