/*
 * Handles the mark-as-read broadcasts that notifications fire, and builds the intents that trigger
 * them. The companion's two factory methods fill an explicit intent for this receiver with an
 * action and extras, and onReceive reads the same keys back, so both sides must change together.
 * Each broadcast is resolved to an account id and passed to the notification handler, either as a
 * single notification id or as a rebuilt NotificationGroup. The work runs through goAsync on a
 * main-dispatcher scope.
 */
package eu.calbelia.webapp.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.lifecycle.goAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Broadcast receiver to handle broadcasts send to the app:
 * - Marking a notification as read
 * - Marking a notification group as read
 */
class NotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * SupervisorJob keeps one failed broadcast job from cancelling the scope for later broadcasts.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val accountManager: AccountManager by inject()
    private val notificationHandler: CalbeLiaNotificationHandler by inject()

    override fun onReceive(context: Context, intent: Intent) = goAsync(scope) {
        val data = intent.action

        Timber.v("Received broadcast for $data")

        when (data) {
            ACTION_MARK_READ -> {
                // A missing id extra reads as 0.
                val notificationId = intent.getIntExtra(EXTRA_ID, 0)
                // Intents from the factory methods carry the local account id, so the legacy token
                // key is read only when that extra is absent. Without either, the broadcast is
                // dropped without a log.
                val accountId = intent.getStringExtra(EXTRA_LOCAL_ACCOUNT_ID)
                    ?: intent.getStringExtra(LEGACY_EXTRA_ACCOUNT_TOKEN)
                if (accountId != null) {
                    Timber.d("Received mark read broadcast for $notificationId on $accountId")

                    notificationHandler.onMarkRead(notificationId, accountId)
                }
            }
            ACTION_GROUP_MARK_READ -> {
                Timber.v("Received \"mark group as read\" broadcast")
                val receivedGroupId = intent.getStringExtra(EXTRA_GROUP_ID)
                // An absent or null auto-grouping extra reads as false.
                val autoGrouping = intent.getBooleanExtra(EXTRA_AUTO_GROUPING, false)
                val receivedType = intent.getStringExtra(EXTRA_TYPE)
                val accountId = intent.getStringExtra(EXTRA_LOCAL_ACCOUNT_ID)
                    ?: intent.getStringExtra(LEGACY_EXTRA_ACCOUNT_TOKEN)

                // All three values are required, so an intent built with a null groupId ends here
                // with an error log.
                if (receivedGroupId != null && receivedType != null && accountId != null) {
                    Timber.i("Marking notification summary as read")
                    val auth = accountManager.find(accountId)
                    val receivedGroup = if (auth != null) {
                        // The message is left empty because the group key and the DAO lookups use
                        // only the account, type, id and auto-grouping flag.
                        NotificationGroup(auth, receivedType, receivedGroupId, "", autoGrouping)
                    } else {
                        Timber.w("Account does not exist")
                        // Ends the whole async block, so no handler call is made for an unknown
                        // account.
                        return@goAsync
                    }

                    notificationHandler.onMarkGroupAsRead(receivedGroup)
                } else {
                    Timber.e("Broadcast had missing parameters")
                }
            }
        }
    }

    companion object {
        private const val ACTION_MARK_READ = "eu.calbelia.webapp.MARK_READ"
        private const val ACTION_GROUP_MARK_READ = "eu.calbelia.webapp.MARK_GROUP_READ"

        private const val EXTRA_ID = "id"
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_AUTO_GROUPING = "auto_grouping"
        private const val EXTRA_TYPE = "type"

        private const val EXTRA_LOCAL_ACCOUNT_ID = "EXTRA_LOCAL_ACCOUNT_ID"
        private const val LEGACY_EXTRA_ACCOUNT_TOKEN = "EXTRA_ACCOUNT_TOKEN"

        @Suppress("SameParameterValue")
        fun getGroupMarkReadIntent(context: Context, groupId: String?, autoGrouping: Boolean?, type: String, localAccountId: String): Intent {
            return Intent(context, NotificationBroadcastReceiver::class.java).apply {
                action = ACTION_GROUP_MARK_READ
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_AUTO_GROUPING, autoGrouping)
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_LOCAL_ACCOUNT_ID, localAccountId)
            }
        }

        fun getMarkReadIntent(context: Context, notificationId: Int, localAccountId: String): Intent {
            return Intent(context, NotificationBroadcastReceiver::class.java).apply {
                action = ACTION_MARK_READ
                putExtra(EXTRA_ID, notificationId)
                putExtra(EXTRA_LOCAL_ACCOUNT_ID, localAccountId)
            }
        }
    }
}
