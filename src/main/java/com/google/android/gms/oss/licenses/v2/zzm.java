/*
 * Navigation key with no state. zza is a single shared instance created when the class loads.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.navigation3.runtime.NavKey;

public final class zzm implements NavKey {
    public static final zzm zza = new zzm();
}
