package eu.calbelia.webapp.lifecycle

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs [block] in [scope] on [dispatcher] and keeps the broadcast alive until it completes.
 */
fun BroadcastReceiver.goAsync(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> Unit
) {
    // Must be called synchronously inside onReceive; the returned handle keeps the broadcast
    // pending until finish() runs.
    val pendingResult = goAsync()
    scope.launch(dispatcher) {
        try {
            block()
        } finally {
            // Runs even if block throws or the coroutine is cancelled, so the broadcast is always
            // released.
            pendingResult.finish()
        }
    }
}
