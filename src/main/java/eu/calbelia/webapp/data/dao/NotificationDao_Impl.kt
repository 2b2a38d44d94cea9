package eu.calbelia.webapp.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import java.time.OffsetDateTime

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAccountNotification: EntityInsertAdapter<AccountNotification>

  private val __deleteAdapterOfAccountNotification: EntityDeleteOrUpdateAdapter<AccountNotification>

  private val __updateAdapterOfAccountNotification: EntityDeleteOrUpdateAdapter<AccountNotification>
  init {
    this.__db = __db
    this.__insertAdapterOfAccountNotification = NotificationDao_ImplInsertAdapter()
    this.__deleteAdapterOfAccountNotification = NotificationDao_ImplDeleteAdapter()
    this.__updateAdapterOfAccountNotification = NotificationDao_ImplUpdateAdapter()
  }

  public override suspend fun insert(notification: AccountNotification): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountNotification.insertAndReturnId(_connection, notification)
  }

  public override fun update(notification: AccountNotification): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfAccountNotification.handle(_connection, notification)
  }

  public override suspend fun delete(vararg notifications: AccountNotification): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAccountNotification.handleMultiple(_connection, notifications)
  }

  public override fun insertAll(vararg notifications: AccountNotification): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAccountNotification.insert(_connection, notifications)
  }

  public override suspend fun delete(account: String, ids: List<Int>) {
    val _stmtSql: String = buildString {
      append("DELETE FROM AccountNotification WHERE account == (?) AND id in (")
      val _inputSize: Int = ids.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, account)
        _argIndex = 2
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markRead(account: String, ids: List<Int>) {
    val _stmtSql: String = buildString {
      append("UPDATE AccountNotification SET `read` = 1 WHERE account == (?) AND id in (")
      val _inputSize: Int = ids.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, account)
        _argIndex = 2
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLastId(account: String): Int? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT MAX(id) FROM accountnotification WHERE account == (?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, account)
      val _result: Int?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAll(account: String): List<AccountNotification> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM accountnotification WHERE account == (?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, account)
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
      val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
      val _columnIndexOfGroupMessage: Int = getColumnIndexOrThrow(_stmt, "group_message")
      val _columnIndexOfAutoGrouping: Int = getColumnIndexOrThrow(_stmt, "auto_grouping")
      val _columnIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
      val _result: MutableList<AccountNotification> = mutableListOf<AccountNotification>()
      while (_stmt.step()) {
        val _item: AccountNotification
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpGroupId: String?
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
        }
        val _tmpGroupTitle: String?
        if (_stmt.isNull(_columnIndexOfGroupTitle)) {
          _tmpGroupTitle = null
        } else {
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
        }
        val _tmpGroupMessage: String
        _tmpGroupMessage = _stmt.getText(_columnIndexOfGroupMessage)
        val _tmpAutoGrouping: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAutoGrouping)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAutoGrouping).toInt()
        }
        _tmpAutoGrouping = _tmp?.let { it != 0 }
        val _tmpTrigger: String?
        if (_stmt.isNull(_columnIndexOfTrigger)) {
          _tmpTrigger = null
        } else {
          _tmpTrigger = _stmt.getText(_columnIndexOfTrigger)
        }
        val _tmpIcon: String?
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
        }
        val _tmpDate: OffsetDateTime
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
        }
        val _tmp_2: OffsetDateTime? = Converters.toOffsetDateTime(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
        } else {
          _tmpDate = _tmp_2
        }
        val _tmpAccount: String
        _tmpAccount = _stmt.getText(_columnIndexOfAccount)
        val _tmpRead: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfRead).toInt()
        _tmpRead = _tmp_3 != 0
        _item = AccountNotification(_tmpMessage,_tmpTitle,_tmpContent,_tmpUrl,_tmpId,_tmpType,_tmpGroupId,_tmpGroupTitle,_tmpGroupMessage,_tmpAutoGrouping,_tmpTrigger,_tmpIcon,_tmpDate,_tmpAccount,_tmpRead)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getBefore(timestamp: OffsetDateTime, localAccountId: String): List<AccountNotification> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM accountnotification WHERE account == (?) AND datetime(date) < datetime(?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, localAccountId)
      _argIndex = 2
      val _tmp: String? = Converters.fromOffsetDateTime(timestamp)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
      val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
      val _columnIndexOfGroupMessage: Int = getColumnIndexOrThrow(_stmt, "group_message")
      val _columnIndexOfAutoGrouping: Int = getColumnIndexOrThrow(_stmt, "auto_grouping")
      val _columnIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
      val _result: MutableList<AccountNotification> = mutableListOf<AccountNotification>()
      while (_stmt.step()) {
        val _item: AccountNotification
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpGroupId: String?
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
        }
        val _tmpGroupTitle: String?
        if (_stmt.isNull(_columnIndexOfGroupTitle)) {
          _tmpGroupTitle = null
        } else {
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
        }
        val _tmpGroupMessage: String
        _tmpGroupMessage = _stmt.getText(_columnIndexOfGroupMessage)
        val _tmpAutoGrouping: Boolean?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfAutoGrouping)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfAutoGrouping).toInt()
        }
        _tmpAutoGrouping = _tmp_1?.let { it != 0 }
        val _tmpTrigger: String?
        if (_stmt.isNull(_columnIndexOfTrigger)) {
          _tmpTrigger = null
        } else {
          _tmpTrigger = _stmt.getText(_columnIndexOfTrigger)
        }
        val _tmpIcon: String?
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
        }
        val _tmpDate: OffsetDateTime
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfDate)
        }
        val _tmp_3: OffsetDateTime? = Converters.toOffsetDateTime(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
        } else {
          _tmpDate = _tmp_3
        }
        val _tmpAccount: String
        _tmpAccount = _stmt.getText(_columnIndexOfAccount)
        val _tmpRead: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfRead).toInt()
        _tmpRead = _tmp_4 != 0
        _item = AccountNotification(_tmpMessage,_tmpTitle,_tmpContent,_tmpUrl,_tmpId,_tmpType,_tmpGroupId,_tmpGroupTitle,_tmpGroupMessage,_tmpAutoGrouping,_tmpTrigger,_tmpIcon,_tmpDate,_tmpAccount,_tmpRead)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getGroupIdUnread(account: String, groupId: String): List<AccountNotification> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM `AccountNotification` WHERE `account` == (?) AND `group_id` == (?) AND `read` IS 0 ORDER BY `id` DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, account)
      _argIndex = 2
      _stmt.bindText(_argIndex, groupId)
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
      val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
      val _columnIndexOfGroupMessage: Int = getColumnIndexOrThrow(_stmt, "group_message")
      val _columnIndexOfAutoGrouping: Int = getColumnIndexOrThrow(_stmt, "auto_grouping")
      val _columnIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
      val _result: MutableList<AccountNotification> = mutableListOf<AccountNotification>()
      while (_stmt.step()) {
        val _item: AccountNotification
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpGroupId: String?
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
        }
        val _tmpGroupTitle: String?
        if (_stmt.isNull(_columnIndexOfGroupTitle)) {
          _tmpGroupTitle = null
        } else {
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
        }
        val _tmpGroupMessage: String
        _tmpGroupMessage = _stmt.getText(_columnIndexOfGroupMessage)
        val _tmpAutoGrouping: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAutoGrouping)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAutoGrouping).toInt()
        }
        _tmpAutoGrouping = _tmp?.let { it != 0 }
        val _tmpTrigger: String?
        if (_stmt.isNull(_columnIndexOfTrigger)) {
          _tmpTrigger = null
        } else {
          _tmpTrigger = _stmt.getText(_columnIndexOfTrigger)
        }
        val _tmpIcon: String?
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
        }
        val _tmpDate: OffsetDateTime
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
        }
        val _tmp_2: OffsetDateTime? = Converters.toOffsetDateTime(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
        } else {
          _tmpDate = _tmp_2
        }
        val _tmpAccount: String
        _tmpAccount = _stmt.getText(_columnIndexOfAccount)
        val _tmpRead: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfRead).toInt()
        _tmpRead = _tmp_3 != 0
        _item = AccountNotification(_tmpMessage,_tmpTitle,_tmpContent,_tmpUrl,_tmpId,_tmpType,_tmpGroupId,_tmpGroupTitle,_tmpGroupMessage,_tmpAutoGrouping,_tmpTrigger,_tmpIcon,_tmpDate,_tmpAccount,_tmpRead)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun countUnread(account: String): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM AccountNotification WHERE account == (?) AND `read` IS 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, account)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getTypeUnread(account: String, type: String): List<AccountNotification> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM `AccountNotification` WHERE `account` == (?) AND `type` == (?) AND `read` IS 0 ORDER BY `id` DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, account)
      _argIndex = 2
      _stmt.bindText(_argIndex, type)
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
      val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
      val _columnIndexOfGroupMessage: Int = getColumnIndexOrThrow(_stmt, "group_message")
      val _columnIndexOfAutoGrouping: Int = getColumnIndexOrThrow(_stmt, "auto_grouping")
      val _columnIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
      val _result: MutableList<AccountNotification> = mutableListOf<AccountNotification>()
      while (_stmt.step()) {
        val _item: AccountNotification
        val _tmpMessage: String
        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpGroupId: String?
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
        }
        val _tmpGroupTitle: String?
        if (_stmt.isNull(_columnIndexOfGroupTitle)) {
          _tmpGroupTitle = null
        } else {
          _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
        }
        val _tmpGroupMessage: String
        _tmpGroupMessage = _stmt.getText(_columnIndexOfGroupMessage)
        val _tmpAutoGrouping: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAutoGrouping)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAutoGrouping).toInt()
        }
        _tmpAutoGrouping = _tmp?.let { it != 0 }
        val _tmpTrigger: String?
        if (_stmt.isNull(_columnIndexOfTrigger)) {
          _tmpTrigger = null
        } else {
          _tmpTrigger = _stmt.getText(_columnIndexOfTrigger)
        }
        val _tmpIcon: String?
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
        }
        val _tmpDate: OffsetDateTime
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
        }
        val _tmp_2: OffsetDateTime? = Converters.toOffsetDateTime(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
        } else {
          _tmpDate = _tmp_2
        }
        val _tmpAccount: String
        _tmpAccount = _stmt.getText(_columnIndexOfAccount)
        val _tmpRead: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfRead).toInt()
        _tmpRead = _tmp_3 != 0
        _item = AccountNotification(_tmpMessage,_tmpTitle,_tmpContent,_tmpUrl,_tmpId,_tmpType,_tmpGroupId,_tmpGroupTitle,_tmpGroupMessage,_tmpAutoGrouping,_tmpTrigger,_tmpIcon,_tmpDate,_tmpAccount,_tmpRead)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun get(id: Int, account: String): AccountNotification? = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM accountnotification WHERE id == (?) AND account == (?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, account)
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
      val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "group_title")
      val _columnIndexOfGroupMessage: Int = getColumnIndexOrThrow(_stmt, "group_message")
      val _columnIndexOfAutoGrouping: Int = getColumnIndexOrThrow(_stmt, "auto_grouping")
      val _columnIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
      val _result: AccountNotification?
      if (_stmt.step()) {
        _result = run {
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpGroupId: String?
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
          }
          val _tmpGroupTitle: String?
          if (_stmt.isNull(_columnIndexOfGroupTitle)) {
            _tmpGroupTitle = null
          } else {
            _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
          }
          val _tmpGroupMessage: String
          _tmpGroupMessage = _stmt.getText(_columnIndexOfGroupMessage)
          val _tmpAutoGrouping: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAutoGrouping)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAutoGrouping).toInt()
          }
          _tmpAutoGrouping = _tmp?.let { it != 0 }
          val _tmpTrigger: String?
          if (_stmt.isNull(_columnIndexOfTrigger)) {
            _tmpTrigger = null
          } else {
            _tmpTrigger = _stmt.getText(_columnIndexOfTrigger)
          }
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          val _tmpDate: OffsetDateTime
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_2: OffsetDateTime? = Converters.toOffsetDateTime(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          val _tmpAccount: String
          _tmpAccount = _stmt.getText(_columnIndexOfAccount)
          val _tmpRead: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfRead).toInt()
          _tmpRead = _tmp_3 != 0
          AccountNotification(_tmpMessage,_tmpTitle,_tmpContent,_tmpUrl,_tmpId,_tmpType,_tmpGroupId,_tmpGroupTitle,_tmpGroupMessage,_tmpAutoGrouping,_tmpTrigger,_tmpIcon,_tmpDate,_tmpAccount,_tmpRead)
        }
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun observeUnreadCounts(): Flow<List<AccountUnreadCount>> {
    val _sql: String = "SELECT account, COUNT(*) AS unreadCount FROM AccountNotification WHERE `read` IS 0 GROUP BY account"
    return createFlow(__db, false, arrayOf("AccountNotification")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<AccountUnreadCount> = mutableListOf<AccountUnreadCount>()
        while (_stmt.step()) {
          val _item: AccountUnreadCount
          val _tmpAccount: String
          _tmpAccount = _stmt.getText(0)
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(1).toInt()
          _item = AccountUnreadCount(_tmpAccount,_tmpUnreadCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
