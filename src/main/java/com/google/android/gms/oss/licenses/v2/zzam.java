/*
 * A no-argument callback that removes the last element of the stored snapshot state list; both
 * classIds do the same.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class zzam implements Function0 {
    public final SnapshotStateList zza;
    public final int $r8$classId;

    public zzam(SnapshotStateList list, int classId) {
        this.$r8$classId = classId;
        this.zza = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // removeLastOrNull returns null on an empty list instead of throwing, so a call
                // with nothing left does nothing. Compose tracks SnapshotStateList changes, so
                // readers of the list recompose after a removal.
                CollectionsKt.removeLastOrNull(this.zza);
                return Unit.INSTANCE;
            default:
                CollectionsKt.removeLastOrNull(this.zza);
                return Unit.INSTANCE;
        }
    }
}
