/*
 * Binds impl, an array of notifications and classId into a function: classId 0 runs the
 * insertNotifications lambda and any other value the updateNotifications one, with the input cast
 * to SQLiteConnection.
 */
package eu.calbelia.webapp.data.dao

import androidx.sqlite.SQLiteConnection

public class `NotificationDao_Impl$$ExternalSyntheticLambda3`(
  val impl: NotificationDao_Impl,
  val notifications: Array<AccountNotification>,
  val classId: Int
) : Function1<Any?, Any?> {
  public override fun invoke(input: Any?): Any? = when (classId) {
    0 -> NotificationDao_Impl.`insertNotifications$lambda$10`(this.impl, this.notifications, input as SQLiteConnection)
    else -> NotificationDao_Impl.`updateNotifications$lambda$11`(this.impl, this.notifications, input as SQLiteConnection)
  }
}
