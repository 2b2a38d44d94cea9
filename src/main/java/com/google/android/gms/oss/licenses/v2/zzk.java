package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;

import com.google.android.gms.internal.oss_licenses.zzt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws a TopAppBar with a remembered title lambda built from zzi and a
 * remembered navigation icon built from zzj. $r8$classId picks the variant: 0 casts zza to zzt and
 * uses zzi(0) and zzj(0), and any other value casts zza to String and uses zzi(1) and zzj(1). The
 * same id must therefore be matched with the right zza type, or the cast throws
 * ClassCastException.
 */
public final class zzk implements Function2 {
    /**
     * Declared as Comparable so that both a zzt and a String can be stored. Each switch branch
     * casts it to the type that branch expects.
     */
    public final Comparable zza;
    /**
     * Forwarded into zzj, so it becomes the onClick of the navigation icon button.
     */
    public final Function0 zzb;
    public final int $r8$classId;

    public zzk(Comparable content, Function0 onNavigationClick, int classId) {
        this.$r8$classId = classId;
        this.zza = content;
        this.zzb = onNavigationClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue;
        Unit unit;
        ComposableLambdaImpl title;
        ComposableLambdaImpl navigationIcon;
        switch (this.$r8$classId) {
            case 0:
                intValue = ((Integer) changedArg).intValue();
                unit = Unit.INSTANCE;
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // As in zzj, the body runs unless the low two bits of the changed flags equal 2,
                // which lets the composer skip it.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Function0 onClick = this.zzb;
                    // rememberComposableLambda keys the lambda by its number, so the same lambda
                    // object is reused across recompositions while its body takes the fresh zzi.
                    title = Expect_jvmKt.rememberComposableLambda(2104559859, new zzi(0, (zzt) this.zza), composerImpl);
                    navigationIcon = Expect_jvmKt.rememberComposableLambda(23976181, new zzj(0, onClick), composerImpl);
                    // Only the title and navigation icon are supplied. The remaining nulls and
                    // zero are defaults that the 506 mask marks as absent.
                    AppBarKt.TopAppBar_gNPyAyM(title, null, navigationIcon, null, 0.0f, null, null, null, composerImpl, 390, 506);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                intValue = ((Integer) changedArg).intValue();
                unit = Unit.INSTANCE;
                Composer listComposer = (Composer) composerArg;
                ComposerImpl listComposerImpl = (ComposerImpl) listComposer;
                if (listComposerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Function0 listOnClick = this.zzb;
                    // The list variant needs zza to be a String; passing a zzt with any classId
                    // other than 0 throws ClassCastException here.
                    title = Expect_jvmKt.rememberComposableLambda(1620876422, new zzi(1, (String) this.zza), listComposerImpl);
                    navigationIcon = Expect_jvmKt.rememberComposableLambda(-453144380, new zzj(1, listOnClick), listComposerImpl);
                    AppBarKt.TopAppBar_gNPyAyM(title, null, navigationIcon, null, 0.0f, null, null, null, listComposerImpl, 390, 506);
                } else {
                    listComposerImpl.skipToGroupEnd();
                }
                return unit;
        }
    }
}
