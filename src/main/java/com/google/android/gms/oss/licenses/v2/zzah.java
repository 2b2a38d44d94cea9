/*
 * A composable content lambda takes a scope, a Composer and changed flags, and passes a model, a
 * text, a flag and two remembered callbacks into DrawableUtils.zza. One callback is built from the
 * Activity and is rebuilt whenever a different Activity instance arrives. The other is built once
 * around the snapshot state list and kept for this composition slot. The remembered reads must
 * stay in the same order on every composition, because each rememberedValue call returns the next
 * stored slot.
 */
package com.google.android.gms.oss.licenses.v2;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Pending$keyMap$2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import coil3.util.DrawableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class zzah implements Function3 {
    public final zzaz zza;
    public final String zzb;
    public final Activity zzc;
    public final boolean zzd;
    public final SnapshotStateList zze;

    public zzah(zzaz model, String text, Activity activity, boolean flag, SnapshotStateList list) {
        this.zza = model;
        this.zzb = text;
        this.zzc = activity;
        this.zzd = flag;
        this.zze = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int changed = (Integer) changedArg;
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Bit 0 forces the body. When changed & 17 equals 16, a skipping composer reuses the
        // previous output instead.
        if (composerImpl.shouldExecute(changed & 1, (changed & 17) != 16)) {
            Activity activity = this.zzc;
            boolean changedInstance = composerImpl.changedInstance(activity);
            Object activityCallback = composerImpl.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            // Composer$Companion.Empty marks a slot never written, so the first composition always
            // creates the callback.
            if (changedInstance || activityCallback == empty) {
                activityCallback = new Pending$keyMap$2(3, activity);
                composerImpl.updateRememberedValue(activityCallback);
            }
            Object listCallback = composerImpl.rememberedValue();
            // The callback is built only when the slot is empty, so it keeps the list captured on
            // the first composition.
            if (listCallback == empty) {
                listCallback = new zzo(7, this.zze);
                composerImpl.updateRememberedValue(listCallback);
            }
            DrawableUtils.zza(this.zza, this.zzb, (Function0) activityCallback, (Function1) listCallback, this.zzd, composerImpl, 3072);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
