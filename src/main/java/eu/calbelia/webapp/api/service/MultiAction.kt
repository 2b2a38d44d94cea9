package eu.calbelia.webapp.api.service

import java.util.Locale

/**
 * The actions of the file module's multi-action form (form[action]). Copying and moving are two
 * requests each: COPY or CUT in the source directory, then PASTE in the target.
 */
enum class MultiAction {
    COPY,
    CUT,
    PASTE,
    DELETE,
    RENAME;

    /**
     * Retrofit sends the field as toString(), e.g. PASTE becomes "paste".
     */
    override fun toString(): String = name.lowercase(Locale.ROOT)
}
