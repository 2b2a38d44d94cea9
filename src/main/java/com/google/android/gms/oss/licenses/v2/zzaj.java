/*
 * A restart lambda that, given a Composer, calls Okio__OkioKt.zza again with the stored model,
 * text and flag and returns Unit.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okio.Okio__OkioKt;

public final class zzaj implements Function2 {
    public final boolean zzc;
    public final zzaz zza;
    public final String zzb;

    public zzaj(zzaz model, String text, boolean flag, int flags) {
        this.zza = model;
        this.zzb = text;
        this.zzc = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // updateChangedFlags(1) keeps bit 0, the force bit, so the call runs its body instead of
        // skipping.
        Okio__OkioKt.zza(this.zza, this.zzb, this.zzc, (Composer) composerArg, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
