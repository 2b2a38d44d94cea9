/*
 * A Function1 that turns any value into its toString() result; both classIds behave alike, and a
 * null value throws NullPointerException.
 */
package com.google.android.gms.oss.licenses.v2;

import kotlin.jvm.functions.Function1;

public final class zzaf implements Function1 {
    public final int $r8$classId;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.$r8$classId) {
            case 0:
                return value.toString();
            default:
                return value.toString();
        }
    }

    public zzaf(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * The lambdas hold no state, so one instance per classId is reused.
     */
    public static final zzaf zza = new zzaf(0);
    public static final zzaf zza$1 = new zzaf(1);
}
