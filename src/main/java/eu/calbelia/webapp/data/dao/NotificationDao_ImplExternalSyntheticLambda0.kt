/*
 * Binds impl, one notification and classId into a one-argument function: classId 0 runs the
 * insertNotification lambda and any other value runs the updateNotification one, with the input
 * cast to SQLiteConnection.
 */
package eu.calbelia.webapp.data.dao

import androidx.sqlite.SQLiteConnection

public class `NotificationDao_Impl$$ExternalSyntheticLambda0`(
  val impl: NotificationDao_Impl,
  val notification: AccountNotification,
  val classId: Int
) : Function1<Any?, Any?> {
  public override fun invoke(input: Any?): Any? = when (classId) {
    0 -> NotificationDao_Impl.`insertNotification$lambda$7`(this.impl, this.notification, input as SQLiteConnection)
    else -> NotificationDao_Impl.`updateNotification$lambda$8`(this.impl, this.notification, input as SQLiteConnection)
  }
}
