/*
 * Builds one shared composable lambda at class load from zza.zza. zzj case 0 uses it as its icon
 * button content.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class zzb {
    public static final ComposableLambdaImpl zzb;

    static {
        zza iconContent = zza.zza;
        zzb = new ComposableLambdaImpl(-1776608877, iconContent, false);
    }
}
