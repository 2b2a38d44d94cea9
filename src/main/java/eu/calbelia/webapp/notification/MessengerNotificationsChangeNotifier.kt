/*
 * Broadcasts changed local account ids to current collectors; with no replay or buffer, an id
 * emitted while nobody collects is dropped.
 */
package eu.calbelia.webapp.notification

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MessengerNotificationsChangeNotifier {
    private val _changes = MutableSharedFlow<String>()
    val changes = _changes.asSharedFlow()

    suspend fun notifyChanged(localAccountId: String) {
        _changes.emit(localAccountId)
    }
}
