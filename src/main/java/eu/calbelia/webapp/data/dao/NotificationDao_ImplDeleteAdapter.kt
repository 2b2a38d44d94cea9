/*
 * Deletes the AccountNotification row whose id and account both match the entity; bind fills slot
 * 1 with id as a long and slot 2 with localAccountId.
 */
package eu.calbelia.webapp.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class NotificationDao_ImplDeleteAdapter : EntityDeleteOrUpdateAdapter<AccountNotification>() {
  public override fun createQuery(): String = "DELETE FROM `AccountNotification` WHERE `id` = ? AND `account` = ?"

  public override fun bind(statement: SQLiteStatement, entity: AccountNotification) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.localAccountId)
  }
}
