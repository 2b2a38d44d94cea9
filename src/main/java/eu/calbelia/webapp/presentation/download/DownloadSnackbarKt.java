/*
 * Shows short Material snackbars on a view for download messages. One variant adds a help action
 * that opens a help page through IntentUtil.
 */
package eu.calbelia.webapp.presentation.download;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import eu.calbelia.webapp.R;
import eu.calbelia.webapp.util.IntentUtil;

public abstract class DownloadSnackbarKt {
    /**
     * messageRes is a string resource id for the message.
     */
    public static final void showDownloadSnackbar(View view, int messageRes) {
        // Throws NullPointerException on a null view before any snackbar is built.
        view.getClass();
        Snackbar.make(view, messageRes, Snackbar.LENGTH_SHORT).show();
    }

    public static final void showOpenFileFailedSnackbar(View view) {
        view.getClass();
        // The help action is attached before show() so that it appears together with the message.
        Snackbar snackbar = Snackbar.make(view, R.string.error_no_activity_for_file, Snackbar.LENGTH_SHORT);
        int helpLabel = R.string.action_help;
        View.OnClickListener helpListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = it.getContext();
                context.getClass();
                // The help URL comes from a string resource and is read through the clicked view's
                // context at the moment of the tap.
                String helpUrl = it.getContext().getString(R.string.url_help_download_files);
                helpUrl.getClass();
                IntentUtil.openWebsite(context, Uri.parse(helpUrl));
            }
        };
        snackbar.setAction(helpLabel, helpListener);
        snackbar.show();
    }
}
