/*
 * Turns one AccountNotification into an update that rewrites all fifteen columns of the row with
 * the same id and account. bind fills slots 1 to 15 from the entity in column order, and it binds
 * NULL for absent optional fields. Slots 16 and 17 then fill the WHERE clause.
 */
package eu.calbelia.webapp.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class NotificationDao_ImplUpdateAdapter : EntityDeleteOrUpdateAdapter<AccountNotification>() {
  /**
   * OR ABORT makes a constraint violation stop this statement, undo its changes and raise an
   * error, rather than skip the row.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `AccountNotification` SET `message` = ?,`title` = ?,`content` = ?,`url` = ?,`id` = ?,`type` = ?,`group_id` = ?,`group_title` = ?,`group_message` = ?,`auto_grouping` = ?,`trigger` = ?,`icon` = ?,`date` = ?,`account` = ?,`read` = ? WHERE `id` = ? AND `account` = ?"

  public override fun bind(statement: SQLiteStatement, entity: AccountNotification) {
    statement.bindText(1, entity.message)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.content)
    statement.bindText(4, entity.url)
    statement.bindLong(5, entity.id.toLong())
    statement.bindText(6, entity.type)
    val _tmpGroupId: String? = entity.groupId
    if (_tmpGroupId == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpGroupId)
    }
    val _tmpGroupTitle: String? = entity.groupTitle
    if (_tmpGroupTitle == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpGroupTitle)
    }
    statement.bindText(9, entity.groupMessage)
    // true binds 1, false binds 0 and a null autoGrouping binds NULL.
    val _tmp: Int? = entity.autoGrouping?.let { it.compareTo(false) }
    if (_tmp == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmp.toLong())
    }
    val _tmpTrigger: String? = entity.trigger
    if (_tmpTrigger == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpTrigger)
    }
    val _tmpIcon: String? = entity.icon
    if (_tmpIcon == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpIcon)
    }
    val _tmpDate: String? = Converters.fromOffsetDateTime(entity.date)
    if (_tmpDate == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpDate)
    }
    statement.bindText(14, entity.localAccountId)
    statement.bindLong(15, if (entity.read) 1L else 0L)
    // These repeat id and localAccountId for the WHERE clause, so the row is found by the same key
    // that the SET writes back. Because of this, the adapter never moves a row to a different id
    // or account.
    statement.bindLong(16, entity.id.toLong())
    statement.bindText(17, entity.localAccountId)
  }
}
