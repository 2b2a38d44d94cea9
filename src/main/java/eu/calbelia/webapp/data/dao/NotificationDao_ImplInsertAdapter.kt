/*
 * Turns one AccountNotification into a fifteen-column insert: createQuery gives the SQL, and bind
 * fills each placeholder in the same column order from the entity. The nullable fields are group
 * id, group title, auto-grouping, trigger, icon and the converted date, and each binds SQL NULL
 * when absent.
 */
package eu.calbelia.webapp.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class NotificationDao_ImplInsertAdapter : EntityInsertAdapter<AccountNotification>() {
  /**
   * OR IGNORE makes SQLite skip, without an error, any row that would break a constraint, so the
   * conflicting row that is already stored stays unchanged.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `AccountNotification` (`message`,`title`,`content`,`url`,`id`,`type`,`group_id`,`group_title`,`group_message`,`auto_grouping`,`trigger`,`icon`,`date`,`account`,`read`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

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
    // compareTo(false) yields 1 for true and 0 for false, so the column holds 1, 0 or NULL when
    // autoGrouping is null.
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
    // The text that Converters.fromOffsetDateTime returns for date is stored, and a null result
    // stores NULL.
    val _tmpDate: String? = Converters.fromOffsetDateTime(entity.date)
    if (_tmpDate == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpDate)
    }
    statement.bindText(14, entity.localAccountId)
    // read is never null here and is stored as 1 or 0.
    statement.bindLong(15, if (entity.read) 1L else 0L)
  }
}
