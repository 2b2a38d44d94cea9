/*
 * Holds a title resource id, a zzaz state and a back callback so that a later call with a composer
 * can rerun Utils.zza with them. The changed argument is unboxed but not used;
 * Updater.updateChangedFlags(385) is always passed instead.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.openid.appauth.Utils;

public final class zzh implements Function2 {
    public final Function0 zzc;
    public final zzaz zzb;
    public final int zza;

    public zzh(int titleResId, zzaz state, Function0 onBack, int changedFlags) {
        this.zza = titleResId;
        this.zzb = state;
        this.zzc = onBack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        Utils.zza(this.zza, this.zzb, this.zzc, (Composer) composer, Updater.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
