/*
 * Enumerates the two outcomes an API reply can report; Gson maps the JSON strings "success" and
 * "error" to these constants through @SerializedName, and getStatus returns that same string.
 */
package eu.calbelia.webapp.api.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum CalbeLiaStatus {
    @SerializedName("success")
    SUCCESS("success"),
    @SerializedName("error")
    ERROR("error");

    /**
     * Built once from values(), so every getEntries call hands out this one shared list.
     */
    private static final EnumEntries<CalbeLiaStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String status;

    CalbeLiaStatus(final String status) {
        this.status = status;
    }

    public static EnumEntries<CalbeLiaStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getStatus() {
        return status;
    }
}
