/*
 * Shows a dialog asking whether an origin may use a web permission and returns the answer to a
 * coroutine. The method is a suspend function written in Java: it wraps the intercepted completion
 * in a SafeContinuation and shows the dialog. It then returns getOrThrow, which yields the
 * suspension marker until a dialog action resumes the coroutine. OK resumes with true, and Cancel
 * or cancelling the dialog resumes with false.
 */
package eu.calbelia.webapp.permission;

import android.app.AlertDialog;
import android.content.Context;

import coil3.util.LifecyclesKt;

import eu.calbelia.webapp.R;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import org.jetbrains.annotations.NotNull;

public final class WebPermissionRequestPresenter implements WebPermissionRequestPresenterInterface {
    public static final int $stable = 8;
    private final Context context;

    public WebPermissionRequestPresenter(@NotNull Context context) {
        this.context = context;
    }

    @Override
    public Object queryWebPermission(@NotNull String origin, @NotNull WebPermission permission, @NotNull Continuation<? super Boolean> $completion) {
        final var continuation2 = LifecyclesKt.intercepted($completion);
        final SafeContinuation continuation = new SafeContinuation(continuation2);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setCancelable(true);
        builder.setTitle("Permission requested");
        final String format = builder.getContext().getString(R.string.format_permission_request_message);
        // The message format takes the origin first and then the localized permission description.
        builder.setMessage(String.format(format, origin, WebPermissionRequestPresenterKt.toPermissionDescription(permission, builder.getContext())));
        builder.setPositiveButton(R.string.OK, (dialog, which) -> continuation.resumeWith(true));
        builder.setNegativeButton(R.string.Cancel, (dialog, which) -> continuation.resumeWith(false));
        // Needed because the dialog is cancelable; without it, back or an outside tap would leave
        // the coroutine suspended.
        builder.setOnCancelListener(dialog -> continuation.resumeWith(false));
        builder.show();
        return continuation.getOrThrow();
    }
}
