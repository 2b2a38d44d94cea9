/*
 * One Function2 class serves two restart callbacks: a constructor stores the arguments of a
 * composable call, and invoke hands them back together with the composer and flags it receives;
 * classId, fixed by the chosen constructor, picks the target.
 */
package eu.calbelia.webapp.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import eu.calbelia.webapp.ui.ShadowGradientKt;

import kotlin.jvm.functions.Function2;

public final class ThemeKt$$ExternalSyntheticLambda1 implements Function2 {
    public final int classId;
    public final boolean flag;
    public final int intA;
    public final int intB;
    public final Object target;

    public ThemeKt$$ExternalSyntheticLambda1(boolean isDarkTheme, Function2 content, int changed, int defaults) {
        this.classId = 0;
        this.flag = isDarkTheme;
        this.target = content;
        this.intA = changed;
        this.intB = defaults;
    }

    public ThemeKt$$ExternalSyntheticLambda1(Modifier modifier, boolean flag, int first, int second) {
        this.classId = 1;
        this.target = modifier;
        this.flag = flag;
        this.intA = first;
        this.intB = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId 0 re-enters the theme composable through ThemeKt; any other value goes to
        // ShadowGradientKt. obj must be a Composer and obj2 an Integer, or the casts throw.
        switch (classId) {
            case 0:
                return ThemeKt.$r8$lambda$0gyss9Oox7ms5Q9IQFNgbAteFR0(flag, (Function2) target, intA, intB, (Composer) obj, (Integer) obj2);

            default:
                return ShadowGradientKt.$r8$lambda$pQSXoGAsdshtRMaVA8GcQCIcdJM((Modifier) target, flag, intA, intB, (Composer) obj, (Integer) obj2);
        }
    }
}
