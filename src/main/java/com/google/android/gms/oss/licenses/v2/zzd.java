/*
 * Builds one shared composable lambda at class load from zza.zza$1. zzj's default case uses it as
 * its icon button content.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class zzd {
    public static final ComposableLambdaImpl zzb;

    static {
        zza iconContent = zza.zza$1;
        zzb = new ComposableLambdaImpl(1786896358, iconContent, false);
    }
}
