/*
 * Composable lambdas hold a text and a flag. Branch 0 passes them to Okio__OkioKt.zza with a null
 * first argument. Any other classId wraps a new branch-0 zzab in a remembered composable lambda
 * and hands it to RangesKt.zza. A classId-1 instance therefore renders the branch-0 content nested
 * inside the RangesKt.zza call, with the same text and flag, and each call returns Unit.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import okio.Okio__OkioKt;

public final class zzab implements Function2 {
    public final int $r8$classId;
    public final boolean zzb;
    public final String zza;

    /**
     * classId 0 selects the inner content branch; any other value selects the wrapping branch.
     */
    public zzab(int classId, String text, boolean flag) {
        this.$r8$classId = classId;
        this.zza = text;
        this.zzb = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        int changed = (Integer) changedArg;
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // reading the field initializes the activity class
                int activityInit = OssLicensesMenuActivity.$r8$clinit;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The body runs unless the low two bits of changed are 2 and the composer can
                // skip. For example, changed = 2 may reuse the earlier output.
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Okio__OkioKt.zza(null, this.zza, this.zzb, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                // reading the field initializes the activity class
                int activityInit2 = OssLicensesMenuActivity.$r8$clinit;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // rememberComposableLambda keys the wrapper by the fixed integer, so the same
                    // lambda object is kept across recompositions and refreshed with the current
                    // text and flag.
                    RangesKt.zza(false, false, Expect_jvmKt.rememberComposableLambda(-1968053328, new zzab(0, this.zza, this.zzb), composerImpl2), composerImpl2, 384);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }
        }
    }
}
