/*
 * Holds the shared coroutine dispatchers built in the static initializer: two executor
 * dispatchers, a main-looper handler dispatcher, the unconfined one, and one made lazily.
 */
package com.google.android.gms.internal.oss_licenses;

import android.os.Looper;

import com.google.android.gms.internal.base.zao;

import kotlin.SynchronizedLazyImpl;
import kotlin.io.CloseableKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.Unconfined;
import kotlinx.coroutines.android.HandlerContext;

public abstract class zzj {
    public static final SynchronizedLazyImpl zzb;
    public static final ExecutorCoroutineDispatcherImpl zzc;
    public static final ExecutorCoroutineDispatcherImpl zzd;
    public static final HandlerContext zze;
    public static final Unconfined zzf_2;

    static {
        zzf factory = zzf.zza$1;
        // SynchronizedLazyImpl runs zzf's id-1 branch once, under a lock, on the first getValue
        // call.
        zzb = new SynchronizedLazyImpl(factory);
        zzc = CloseableKt.zza(2);
        zzd = CloseableKt.zza(1);
        // Main-thread handler backing the "main" dispatcher
        zao mainHandler = new zao(Looper.getMainLooper(), 4, false);
        Looper.getMainLooper();
        // The false flag keeps every dispatch posted to the handler rather than run in place.
        zze = new HandlerContext(mainHandler, "main", false);
        zzf_2 = Dispatchers.Unconfined_2;
    }
}
