/*
 * Declares account-scoped posting and cancelling of notifications, registration of group
 * presenters, and removal of an account's notification channels and groups.
 */
package eu.calbelia.webapp.notification

import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification

interface NotificationManager {
    abstract fun addPresenters(vararg presenters: NotificationGroupPresenter)

    /**
     * Because silent has a default but comes before notifications, a caller that omits silent must
     * pass notifications as a named argument.
     */
    abstract suspend fun notify(auth: Auth, silent: Boolean = false, notifications: Array<out AccountNotification>)

    abstract suspend fun cancel(auth: Auth, notifications: Array<out AccountNotification>)

    abstract fun cancel(group: NotificationGroup)

    abstract fun deleteNotificationChannelsAndGroups(auth: Auth)
}
