/*
 * Holds a single shared composable lambda for the medium widget, created once under key
 * 1927059980. Each call to the getter returns that same instance instead of allocating a new
 * lambda.
 */
package eu.calbelia.webapp.presentation.timetable.widget.medium;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import eu.calbelia.webapp.di.WorkModuleKt$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$TimetableWidgetMediumKt {
    public static final ComposableSingletons$TimetableWidgetMediumKt INSTANCE = new ComposableSingletons$TimetableWidgetMediumKt();
    private static Function2 contentLambda = new ComposableLambdaImpl(1927059980, new WorkModuleKt$$ExternalSyntheticLambda0(19), false);

    /**
     * A static bridge that forwards to the private content function so it can be referenced from
     * outside the class.
     */
    public static Unit $r8$lambda$URtTVMSutxnvZlohZX83F3Og5y4(Composer composer, int i) {
        return lambda_1927059980$lambda$0(composer, i);
    }

    // Empty composable content
    private static final Unit lambda_1927059980$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Nothing is emitted either way; when shouldExecute reports no work, the group is skipped
        // to its end so the composer stays in step.
        if (!composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1927059980$app() {
        return contentLambda;
    }
}
