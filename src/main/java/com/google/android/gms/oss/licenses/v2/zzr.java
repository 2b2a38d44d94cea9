/*
 * Holds a zzaz state, a title, a back callback, an action callback and a navigation flag so that a
 * later call with a composer can rerun DrawableUtils.zza with all five in the same order. The
 * changed argument is unboxed but not used; Updater.updateChangedFlags(3073) is always passed
 * instead.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import coil3.util.DrawableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class zzr implements Function2 {
    public final Function0 zzc;
    public final Function1 zzd;
    public final zzaz zza;
    public final String zzb;
    public final boolean zze;

    public zzr(zzaz state, String title, Function0 onBack, Function1 onAction, boolean showNavigation, int changedFlags) {
        this.zza = state;
        this.zzb = title;
        this.zzc = onBack;
        this.zzd = onAction;
        this.zze = showNavigation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The argument order here must match DrawableUtils.zza's parameter order, since the two
        // callbacks and the strings are passed by position.
        DrawableUtils.zza(this.zza, this.zzb, this.zzc, this.zzd, this.zze, (Composer) composer, Updater.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
