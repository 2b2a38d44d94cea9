/*
 * Firebase messaging entry point that hands each received message and each new token to the push
 * service injected through Koin. The injection is lazy, so the service is first resolved when a
 * message or token arrives.
 */
package eu.calbelia.webapp.notification.push

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MessagingService : FirebaseMessagingService(), KoinComponent {
  private val pushService: CalbeLiaPushServiceInterface by inject()

  companion object {
    val MESSAGES_UPDATE_BROADCAST = "MESSAGES_UPDATE_BROADCAST"
    val NOTIFICATION_UPDATE_BROADCAST = "NOTIFICATION_UPDATE_BROADCAST"
  }

  private fun sendUpdateBroadcast() {
    val intent = Intent().apply {
      action = NOTIFICATION_UPDATE_BROADCAST
    }
    sendBroadcast(intent)
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    Timber.d("Message received from: ${remoteMessage.from}")

    // The message id falls back to "null" when the message carries none.
    pushService.processDataMessage(remoteMessage.messageId.toString(), remoteMessage.data)
  }

  override fun onNewToken(newToken: String) {
    // The new token is not stored here; the push service decides which accounts to update.
    pushService.updateTokens(newToken)
  }
}
