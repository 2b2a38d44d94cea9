/*
 * Composable lambdas, each taking a Composer and a changed-flags int, draw one material3 icon from
 * getArrowBack with a text taken from a string resource, and return Unit. There are two shared
 * instances: zza selects branch 0 and zza$1 selects the other. The two branches draw the same icon
 * and differ only in which holder field they read first.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okio.Okio__JvmOkioKt;

public final class zza implements Function2 {
    public static final zza zza = new zza(0);
    public final int $r8$classId;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        int changed = (Integer) changedArg;
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // reading the field initializes the holder class
                ComposableLambdaImpl lambda = zzb.zzb;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed = 2 may skip, while changed = 0 or 1 always
                // draws.
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(Okio__JvmOkioKt.getArrowBack(), ExceptionsKt.stringResource(composerImpl, 2131820596), null, 0L, composerImpl, 0, 12);
                } else {
                    // Skipping keeps the icon emitted on the previous composition for this group.
                    composerImpl.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                // reading the field initializes the holder class
                ComposableLambdaImpl lambda2 = zzd.zzb;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // This is the same call as in branch 0, so a change to the icon or its text
                    // must be made in both branches.
                    IconKt.Icon_ww6aTOc_2(Okio__JvmOkioKt.getArrowBack(), ExceptionsKt.stringResource(composerImpl2, 2131820596), null, 0L, composerImpl2, 0, 12);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }

    /**
     * classId picks the branch in invoke: 0 selects the first and any other value selects the
     * second.
     */
    public zza(int classId) {
        this.$r8$classId = classId;
    }

    public static final zza zza$1 = new zza(1);
}
