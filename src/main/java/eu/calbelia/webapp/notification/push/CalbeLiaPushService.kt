/*
 * Routes incoming push data messages to the notification handler for a known account, and
 * schedules push-token updates for active accounts. processDataMessage reads the account id from
 * the message data, looks the account up, then tries the mark-all-read parser before the mark-read
 * one and otherwise treats the message as a ping. Each path logs the receipt with its notification
 * type before handing it on, and read-marking blocks until the handler finishes.
 */
package eu.calbelia.webapp.notification.push

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.device.DeviceUpdateManager
import eu.calbelia.webapp.notification.CalbeLiaNotificationLoggerInterface
import eu.calbelia.webapp.notification.CalbeLiaNotificationType
import eu.calbelia.webapp.notification.MarkAllReadNotification
import eu.calbelia.webapp.notification.MarkReadNotification
import eu.calbelia.webapp.notification.NotificationHandler
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class CalbeLiaPushService(
  private val accountManager: AccountManager,
  private val notificationHandler: NotificationHandler,
  private val notificationLogger: CalbeLiaNotificationLoggerInterface,
  private val pushTokenUpdateManager: DeviceUpdateManager
) : CalbeLiaPushServiceInterface {
  /**
   * Gets the id of the local account, for which the push message is designated.
   * @param data - data portion of the FCM message as a map of key-value pairs.
   * @return the local id of the account or null if account id was not found.
   */
  fun getLocalAccountId(data: Map<String, String>): String? {
    // The value under "accountToken" is taken as the local account id as-is; a missing key gives
    // null, which processDataMessage treats as a reason to discard.
    return data["accountToken"]
  }

  override fun processDataMessage(messageId: String, data: Map<String, String>) {
    val localAccountId = getLocalAccountId(data)

    if (localAccountId == null) {
      Timber.w("Received push-notification without account information. The notification will be discarded.")
      return
    }

    Timber.d("Push-notification received for account with id = $localAccountId")

    // A null result means no stored account matches the id, so the message is dropped before any
    // parsing or logging.
    val accountInfo: Auth? = accountManager.find(localAccountId)

    if (accountInfo == null) {
      Timber.w("Received push-notification for an unknown account. The notification will be discarded.")
      return
    }

    // Both parsers run on every message; because of the when order, mark-all-read wins if the data
    // parses as both.
    val markAllReadNotification = MarkAllReadNotification.fromMap(data)
    val markReadNotification = MarkReadNotification.fromMap(data)

    when {
      markAllReadNotification != null -> {
        notificationLogger.logPushReceived(
            localAccountId,
            messageId,
            CalbeLiaNotificationType.MARK_ALL_READ
        )

        // Make sure we process the notification *before* we return.
        runBlocking {
          notificationHandler.onRemoteMarkRead(markAllReadNotification)
        }
      }

      markReadNotification != null -> {
        notificationLogger.logPushReceived(
            localAccountId,
            messageId,
            CalbeLiaNotificationType.MARK_READ
        )

        // Make sure we process the notification *before* we return.
        runBlocking {
          notificationHandler.onRemoteMarkRead(markReadNotification)
        }
      }

      else -> {
        notificationLogger.logPushReceived(
            localAccountId,
            messageId,
            CalbeLiaNotificationType.PING
        )
        // The ping uses the localAccountId of the stored account rather than the raw value from
        // the map.
        notificationHandler.onRemotePing(accountInfo.localAccountId)
      }
    }
  }

  override fun updateTokens(pushToken: String) {
    // Each active account gets its own scheduled update; the try sits inside the loop, so an
    // exception for one account is logged and the remaining accounts are still scheduled.
    accountManager.load().forEach { account ->
      if (!accountManager.isActive(account)) {
        Timber.v("Skipping inactive account")
        // Acts as a continue: only this account is skipped, not the rest of the loop.
        return@forEach
      }
      try {
        pushTokenUpdateManager.scheduleUpdate(account, true)
        Timber.i("Scheduled update of push-token")
      } catch (throwable: Throwable) {
        Timber.w("Failed to update device push token: ${throwable.message}")
      }
    }
  }
}
