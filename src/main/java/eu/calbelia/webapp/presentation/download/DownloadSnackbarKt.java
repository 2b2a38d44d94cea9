package eu.calbelia.webapp.presentation.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.Snackbar$$ExternalSyntheticLambda1;
import com.google.android.material.snackbar.SnackbarContentLayout;

import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.util.IntentUtil;

public abstract class DownloadSnackbarKt {
    /**
     * i is a string resource id for the message.
     */
    public static final void showDownloadSnackbar(View view, int i) {
        view.getClass();
        Snackbar.make(view, i).show();
    }

    /**
     * The Help action opens the download-help page whose URL comes from a string resource.
     */
    public static final void showOpenFileFailedSnackbar(View view) {
        view.getClass();
        Snackbar snackbarMake = Snackbar.make(view, R$string.error_no_activity_for_file);
        int snackbar_help = R$string.action_help;
        View.OnClickListener helpListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = it.getContext();
                context.getClass();
                String string = it.getContext().getString(R$string.url_help_download_files);
                string.getClass();
                IntentUtil.openWebsite(context, Uri.parse(string));
            }
        };
        CharSequence text = snackbarMake.context.getText(snackbar_help);
        // This assumes the snackbar's first child is its content layout holding the action button.
        SnackbarContentLayout it = (SnackbarContentLayout) snackbarMake.view.getChildAt(0);
        Button actionView = it.getActionView();
        // An empty label hides the button and drops its listener, so no invisible action stays
        // clickable.
        if (!TextUtils.isEmpty(text)) {
            snackbarMake.hasAction = true;
            actionView.setVisibility(0);
            actionView.setText(text);
            actionView.setOnClickListener(new Snackbar$$ExternalSyntheticLambda1(snackbarMake, helpListener));
        } else {
            actionView.setVisibility(8);
            actionView.setOnClickListener(null);
            snackbarMake.hasAction = false;
        }
        snackbarMake.show();
    }
}
