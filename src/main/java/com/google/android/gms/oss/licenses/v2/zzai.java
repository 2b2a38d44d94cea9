/*
 * An item lambda for a list takes one zze item and passes the item's zza field and the model to
 * Utils.zza. Alongside them it passes a remembered callback that removes the last element of the
 * snapshot state list. That callback is created once per composition slot and then reused.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import net.openid.appauth.Utils;

public final class zzai implements Function3 {
    public final SnapshotStateList zzb;
    public final zzaz zza;

    public zzai(zzaz model, SnapshotStateList list) {
        this.zza = model;
        this.zzb = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object itemArg, Object composerArg, Object changedArg) {
        int changed = (Integer) changedArg;
        Composer composer = (Composer) composerArg;
        zze item = (zze) itemArg;
        // Bits 1–2 of 0 mean the caller gave no change state for the item, so it is compared here:
        // 4 means changed and 2 means same.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).changed(item) ? 4 : 2;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Example: item same (2) plus bit 16, with bit 0 clear, gives 18, which lets a skipping
        // composer reuse its output. A changed item leaves bit 2 clear, so the value cannot be 18
        // and the body runs.
        if (composerImpl.shouldExecute(changed & 1, (changed & 19) != 18)) {
            Object removeLast = composerImpl.rememberedValue();
            if (removeLast == Composer$Companion.Empty) {
                removeLast = new zzam(this.zzb, 0);
                composerImpl.updateRememberedValue(removeLast);
            }
            Utils.zza(item.zza, this.zza, (Function0) removeLast, composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
