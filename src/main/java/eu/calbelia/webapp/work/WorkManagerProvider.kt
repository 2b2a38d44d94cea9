package eu.calbelia.webapp.work

import android.content.Context
import androidx.work.WorkManager

/**
 * Hands out the app's WorkManager; it is looked up on each use, so whichever instance is
 * initialised (the app's, or a test's) is the one used.
 */
class WorkManagerProvider(private val context: Context) {
    val instance: WorkManager
        get() = WorkManager.getInstance(context)
}
