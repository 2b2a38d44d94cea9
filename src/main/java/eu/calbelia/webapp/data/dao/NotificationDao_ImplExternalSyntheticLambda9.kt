/*
 * Holds two strings and a list for the delete lambdas: classId 0 runs deleteNotificationsByAccount
 * and any other value runs deleteNotificationsByAccountAndIds, passing first, second and items in
 * that order.
 */
package eu.calbelia.webapp.data.dao

import androidx.sqlite.SQLiteConnection

public class `NotificationDao_Impl$$ExternalSyntheticLambda9`(
  val first: String,
  val second: String,
  val items: List<*>,
  val classId: Int
) : Function1<Any?, Any?> {
  public override fun invoke(input: Any?): Any? = when (classId) {
    0 -> NotificationDao_Impl.`deleteNotificationsByAccount$lambda$15`(this.first, this.second, this.items, input as SQLiteConnection)
    else -> NotificationDao_Impl.`deleteNotificationsByAccountAndIds$lambda$17`(this.first, this.second, this.items, input as SQLiteConnection)
  }
}
