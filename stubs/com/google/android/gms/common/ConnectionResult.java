// Stand-in for Google Play services, which is not rebuilt here: the type of a failed connection
// (the stand-in client never fails to connect).
package com.google.android.gms.common;

public class ConnectionResult {
}
