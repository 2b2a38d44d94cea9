/*
 * Turns account-change callbacks into timetable widget work run on a coroutine scope, so the
 * callback returns without waiting for it. Each callback chooses steps from
 * TimetableWidgetAccountActions and passes them to launchActions, which starts one coroutine per
 * event. Adding an account restores updates and removing one clears configurations, each followed
 * by a widget refresh.
 */
package eu.calbelia.webapp.timetable

import android.content.Context
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

internal class TimetableWidgetAccountChangedListener private constructor(
    private val coroutineScope: CoroutineScope,
    private val actions: TimetableWidgetAccountActions,
) : AccountManager.OnAccountChangedListener {
    /**
     * With a SupervisorJob, a failed coroutine does not cancel the scope, so later account events
     * still launch.
     */
    constructor(
        context: Context,
        actions: TimetableWidgetAccountActions,
    ) : this(
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        actions = actions,
    )

    /**
     * Wraps three suspend lambdas as TimetableWidgetAccountActions; restore and clear default to
     * no-ops, so a caller may supply only the refresh.
     */
    constructor(
        coroutineScope: CoroutineScope,
        onRefresh: suspend () -> Unit,
        onRestore: suspend (Auth) -> Unit = {},
        onClear: suspend (Auth) -> Unit = {},
    ) : this(
        coroutineScope = coroutineScope,
        actions =
            object : TimetableWidgetAccountActions {
                override suspend fun refreshWidgets() {
                    onRefresh()
                }

                override suspend fun restoreUpdates(auth: Auth) {
                    onRestore(auth)
                }

                override suspend fun clearConfigurations(auth: Auth) {
                    onClear(auth)
                }
            },
    )

    /**
     * Both steps run in order in one coroutine, and each is wrapped by runSafely, so a failed
     * restore is logged and the refresh still runs.
     */
    private fun launchActions(
        action: suspend () -> Unit,
        finalAction: (suspend () -> Unit)? = null,
    ) {
        coroutineScope.launch {
            runSafely(action)
            finalAction?.let {
                runSafely(it)
            }
        }
    }

    // Logs failures but lets cancellation propagate.
    private suspend fun runSafely(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Failed to handle timetable widget account change")
        }
    }

    override fun onAccountAdded(auth: Auth) {
        launchActions(
            action = { actions.restoreUpdates(auth) },
            finalAction = { actions.refreshWidgets() },
        )
    }

    /**
     * Deactivation only refreshes; nothing is restored or cleared for the account.
     */
    override fun onAccountDeactivated(auth: Auth) {
        launchActions(action = { actions.refreshWidgets() })
    }

    override fun onAccountRemoved(auth: Auth) {
        launchActions(
            action = { actions.clearConfigurations(auth) },
            finalAction = { actions.refreshWidgets() },
        )
    }
}
