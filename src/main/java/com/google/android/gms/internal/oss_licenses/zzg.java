/*
 * Builds coroutine contexts from zzj's dispatchers at class load, which first initializes zzj;
 * only the context from zzj.zzd is kept, as zzc.
 */
package com.google.android.gms.internal.oss_licenses;

import kotlin.SynchronizedLazyImpl;
import kotlin.TuplesKt;
import kotlin.coroutines.CoroutineContext;

public abstract class zzg {
    public static final CoroutineContext zzc;

    static {
        zzf factory = zzf.zza;
        new SynchronizedLazyImpl(factory);
        TuplesKt.zza(zzj.zzc);
        zzc = TuplesKt.zza(zzj.zzd);
        TuplesKt.zza(zzj.zze);
        TuplesKt.zza(zzj.zzf_2);
    }
}
