package eu.calbelia.webapp.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WebPermission {
    /**
     * Declaration order matters: WebPermissionRequestPresenterKt picks descriptions by ordinal, so
     * reordering these constants swaps the descriptions.
     */
    AUDIO("android.webkit.resource.AUDIO_CAPTURE"),
    VIDEO("android.webkit.resource.VIDEO_CAPTURE");

    /**
     * Built once from values() and returned by getEntries.
     */
    private static final EnumEntries<WebPermission> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** The matching {@link android.webkit.PermissionRequest} resource name. */
    private final String string;

    WebPermission(String string) {
        this.string = string;
    }

    public static EnumEntries<WebPermission> getEntries() {
        return $ENTRIES;
    }

    public final String getString() {
        return string;
    }
}
