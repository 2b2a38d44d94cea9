/*
 * Acts as the factory for lazy values, choosing its result by the id passed to the constructor;
 * the two shared instances use ids 0 and 1.
 */
package com.google.android.gms.internal.oss_licenses;

import kotlin.SynchronizedLazyImpl;
import kotlin.TuplesKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;

public final class zzf implements Function0 {
    public static final zzf zza = new zzf(0);
    public static final zzf zza$1 = new zzf(1);
    public final int $r8$classId;

    public zzf(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                CoroutineContext coroutineContext = zzg.zzc;
                // Wraps the lazily created dispatcher into a context
                return TuplesKt.zza((CoroutineDispatcher) zzj.zzb.getValue());
            // Any id other than 0, including zza$1, which backs zzj.zzb, builds the executor
            // dispatcher that CloseableKt.zza makes for argument 3.
            default:
                SynchronizedLazyImpl synchronizedLazyImpl = zzj.zzb;
                return CloseableKt.zza(3);
        }
    }
}
