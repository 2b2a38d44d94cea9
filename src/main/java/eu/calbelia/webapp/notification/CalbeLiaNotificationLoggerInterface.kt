/*
 * Declares the notification event logging calls, one per step from push receipt through fetching
 * to display or cancellation, plus flush to write out buffered lines.
 */
package eu.calbelia.webapp.notification

interface CalbeLiaNotificationLoggerInterface {
    fun flush()
    fun logNotificationDisplayCancelled(accountId: String, notificationId: String)
    fun logNotificationDisplayed(accountId: String, notificationId: String)
    /**
     * Defaults let callers omit the error or the ids, which leaves the last logged field empty.
     */
    fun logNotificationFetchFinishedFailure(accountId: String, error: String = "")
    fun logNotificationFetchFinishedSuccess(accountId: String, notificationIds: List<String> = emptyList())
    fun logNotificationFetchScheduled(accountId: String)
    fun logNotificationFetchStarted(accountId: String)
    fun logPushReceived(accountId: String, notificationId: String, type: CalbeLiaNotificationType)
}
