/*
 * Holds a selected flag, an enabled flag and a composable lambda so that a later call with a
 * composer can rerun RangesKt.zza with them. The incoming changed argument is unboxed but not
 * used; Updater.updateChangedFlags(385) is always passed instead.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class zzap implements Function2 {
    public final ComposableLambdaImpl zzc;
    public final boolean zzb;
    public final boolean zza;

    public zzap(boolean isSelected, boolean isEnabled, ComposableLambdaImpl content, int changedFlags) {
        this.zza = isSelected;
        this.zzb = isEnabled;
        this.zzc = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The composer argument is cast to Composer, so any other type fails with
        // ClassCastException before RangesKt.zza runs.
        RangesKt.zza(this.zza, this.zzb, this.zzc, (Composer) composer, Updater.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
