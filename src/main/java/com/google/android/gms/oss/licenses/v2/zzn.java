/*
 * Turns a one-argument callback into a no-argument one by fixing an int argument at construction.
 * Each invoke boxes zzb, passes it to zza and returns Unit; for example, zzn(f, 3).invoke() calls
 * f(3).
 */
package com.google.android.gms.oss.licenses.v2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class zzn implements Function0 {
    public final Function1 zza;
    public final int zzb;

    public zzn(Function1 action, int argument) {
        this.zza = action;
        this.zzb = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.zza.invoke(Integer.valueOf(this.zzb));
        return Unit.INSTANCE;
    }
}
