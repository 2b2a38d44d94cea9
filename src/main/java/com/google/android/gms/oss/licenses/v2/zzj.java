/*
 * Composable body that draws one navigation IconButton wired to the stored click callback.
 * $r8$classId picks the variant: 0 uses the zzb icon with tag "LicenseDetailNavigationIcon", and
 * any other value uses the zzd icon with tag "LicenseListNavigationIcon". zzk creates both
 * variants as TopAppBar navigation icons.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class zzj implements Function2 {
    public final int $r8$classId;
    /**
     * Passed unchanged to IconButton as its onClick, so a tap runs this callback.
     */
    public final Function0 zza;

    public zzj(int classId, Function0 onClick) {
        this.$r8$classId = classId;
        this.zza = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue;
        // Both branches are identical apart from the test tag and icon, so a change to the button
        // layout must be made in each.
        switch (this.$r8$classId) {
            case 0:
                intValue = ((Integer) changedArg).intValue();
                Unit unit = Unit.INSTANCE;
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // (intValue & 3) != 2 is false only when the low two bits equal 2. For example, 6
                // gives 2, so shouldExecute may let the body be skipped, while 3 gives 3 and the
                // body runs.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The test tag lets UI tests find this button; renaming it breaks any test
                    // that looks it up by this string.
                    Modifier testTag = TestTagKt.testTag(Modifier$Companion.$$INSTANCE, "LicenseDetailNavigationIcon");
                    ComposableLambdaImpl icon = zzb.zzb;
                    CardKt.IconButton(this.zza, testTag, false, null, null, icon, composerImpl, 1572912, 60);
                } else {
                    // Skipping keeps the button emitted on the previous pass, so the group stays
                    // balanced without rebuilding it.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                intValue = ((Integer) changedArg).intValue();
                Unit listUnit = Unit.INSTANCE;
                Composer listComposer = (Composer) composerArg;
                ComposerImpl listComposerImpl = (ComposerImpl) listComposer;
                if (listComposerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Modifier listTestTag = TestTagKt.testTag(Modifier$Companion.$$INSTANCE, "LicenseListNavigationIcon");
                    ComposableLambdaImpl listIcon = zzd.zzb;
                    CardKt.IconButton(this.zza, listTestTag, false, null, null, listIcon, listComposerImpl, 1572912, 60);
                } else {
                    listComposerImpl.skipToGroupEnd();
                }
                return listUnit;
        }
    }
}
