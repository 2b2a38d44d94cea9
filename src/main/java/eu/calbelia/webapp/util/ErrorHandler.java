/*
 * Builds an error dialog and shows it if the activity is not finishing. One overload takes its
 * title from the app's error string resource, and the other takes the title from the caller. Both
 * return the dialog whether or not it was shown.
 */
package eu.calbelia.webapp.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import eu.calbelia.webapp.R;

import timber.log.Timber;

public final class ErrorHandler {
    public static final int $stable = 0;
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static final AlertDialog createDialog(Activity activity, String text) {
        // Unlike the other overload, this one logs the message text as well as the activity.
        Timber.d(String.format("Creating dialog for activity %s: %s", activity.toString(), text));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.error_dialog_title)).setMessage(text);
        AlertDialog dialog = builder.create();
        // Show is skipped while the activity is finishing. The dialog is still returned unshown,
        // so callers must not assume it is visible.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static final AlertDialog createDialog(Activity activity, String title, String text) {
        Timber.d("Creating dialog for activity" + activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(text);
        AlertDialog dialog = builder.create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
