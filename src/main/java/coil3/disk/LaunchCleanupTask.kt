/*
 * Dispatches on kind to one of five unrelated actions, each needing target to be a matching type.
 * Kind 0 trims a DiskLruCache and may rewrite its journal under the cache lock. Kind 1 creates a
 * text classification session and stores it on target. Kind 2 dismisses a tooltip, and kind 3 may
 * launch a coroutine in a view model's scope. Any other kind passes target to Room.zza.
 */
package coil3.disk

import android.app.Application
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.material3.TooltipStateImpl
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.google.android.gms.oss.licenses.v2.zzas
import com.google.android.gms.oss.licenses.v2.zzay
import com.google.android.gms.oss.licenses.v2.zzaz
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.BlackholeSink
import okio.buffer

// Runs one of several unrelated tasks, chosen by [kind], against [target].
internal class LaunchCleanupTask(
    private val kind: Int,
    private val target: Any,
) {
    /**
     * A target whose type does not match its kind throws ClassCastException. Kind 1 returns the
     * new session, other kinds above 3 return the Room.zza result, and the rest return Unit.
     */
    suspend fun invokeSuspend(): kotlin.Any? {
        when (kind) {
            0 -> {
                val journalWriter = target as DiskLruCache
                synchronized(journalWriter.lock) {
                    // Skips all work if the cache is not initialized or is already closed;
                    // return@synchronized only leaves the lock block, so Unit is still returned.
                    if (!journalWriter.initialized || journalWriter.closed) {
                        return@synchronized
                    }
                    try {
                        // Evict as necessary.
                        journalWriter.trimToSize()
                    } catch (_: IOException) {
                        // A failed trim is only recorded, and the journal rebuild below is still
                        // attempted.
                        journalWriter.mostRecentTrimFailed = true
                    }

                    try {
                        // Rebuild the journal if it gets too long.
                        if (journalWriter.operationsSinceRewrite >= 2000) {
                            journalWriter.writeJournal(); return@synchronized
                        }
                    } catch (_: IOException) {
                        journalWriter.mostRecentRebuildFailed = true
                        // After a failed rebuild, later journal writes go to a sink that discards
                        // their bytes.
                        journalWriter.journalWriter = BlackholeSink().buffer()
                    }
                }
            }

            1 -> {
                val impl = target as PlatformSelectionBehaviorsImpl
                // The !! throws NullPointerException if the service is unavailable.
                val textClassificationManager =
                    impl.context.getSystemService(
                        TextClassificationManager::class.java
                    )!!
                // Only ordinals 0 and 1 are mapped; any other value throws.
                val widgetTypeStr = when (impl.selectedTextType.ordinal) {
                    0 -> "edittext"
                    1 -> "textview"
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                val textClassificationContext = TextClassificationContext.Builder(
                    impl.context.packageName,
                    widgetTypeStr
                ).build()
                val textClassifier = textClassificationManager.createTextClassificationSession(
                    textClassificationContext
                )
                // The session is kept on impl and also returned to the caller.
                impl.textClassificationSession = textClassifier
                return textClassifier
            }

            2 -> {
                (target as TooltipStateImpl).dismiss()
            }

            3 -> {
                val viewModel_ = target as zzaz
                // Nothing is launched while zza holds a zzas value.
                if (viewModel_.zza.value !is zzas) {
                    @Suppress("UNCHECKED_CAST")
                    viewModel_.viewModelScope.launch(
                        block = zzay(viewModel_, null, 0) as suspend CoroutineScope.() -> Unit
                    )
                }
            }

            else -> {
                return Room.zza(target as Application)
            }
        }

        return Unit
    }
}
