package eu.calbelia.webapp.util

import android.os.Build

/**
 * Exposes the OS API level and app version name as properties.
 */
object BuildConfigWrapper {
    val SDK_INT: Int
        get() = Build.VERSION.SDK_INT

    /**
     * This is a fixed string and is not read from the installed package.
     */
    val VERSION_NAME: String
        get() = "3.3.0"
}
