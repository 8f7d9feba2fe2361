// Stand-in for Google Play services, which is not rebuilt here: names an API added to a client.
package com.google.android.gms.common.api;

public final class Api<O> {
}
