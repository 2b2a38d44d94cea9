/*
 * Maps each download snackbar message to the string resource shown for it. getStringRes() returns
 * an id that fits the messageRes parameter of showDownloadSnackbar.
 */
package eu.calbelia.webapp.presentation.download;

import eu.calbelia.webapp.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadSnackbarMessage {
    DownloadPending(R.string.download_pending),
    DownloadFailed(R.string.download_failed),
    DownloadCancelled(R.string.info_download_cancelled);

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    DownloadSnackbarMessage(int stringRes) {
        this.stringRes = stringRes;
    }

    private final int stringRes;

    public final int getStringRes() {
        return this.stringRes;
    }
}
