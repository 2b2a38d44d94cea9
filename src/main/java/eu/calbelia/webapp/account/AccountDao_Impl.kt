package eu.calbelia.webapp.account

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import eu.calbelia.webapp.`data`.dao.Converters

import java.util.Date

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AccountDao_Impl(
  __db: RoomDatabase,
) : AccountDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAccount: EntityInsertAdapter<Account>
  init {
    this.__db = __db
    // OR ABORT: a second row for the same (account, server) fails on the unique index.
    this.__insertAdapterOfAccount = object : EntityInsertAdapter<Account>() {
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `Account` (`localAccountId`,`account`,`server`,`lastUsedDate`,`authState`,`isActive`,`cookies`,`uuid`) VALUES (?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: Account) {
        statement.bindText(1, entity.localAccountId)
        statement.bindText(2, entity.account)
        statement.bindText(3, entity.server)
        val _tmp: Long? = Converters.fromDate(entity.lastUsedDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        val _tmpAuthState: String? = entity.authState
        if (_tmpAuthState == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAuthState)
        }
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, entity.cookies)
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUuid)
        }
      }
    }
  }

  public override fun insert(account: Account): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAccount.insert(_connection, account)
  }

  public override fun load(): List<Account> {
    val _sql: String = "SELECT * FROM Account"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAccounts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAccounts(): Flow<List<Account>> {
    val _sql: String = "SELECT * FROM Account"
    return createFlow(__db, false, arrayOf("Account")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAccounts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun find(localAccountId: String): Account? {
    val _sql: String = "SELECT * FROM Account WHERE localAccountId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localAccountId)
        readAccounts(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun find(account: String, server: String): Account? {
    val _sql: String = "SELECT * FROM Account WHERE account = ? AND server = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, account)
        _argIndex = 2
        _stmt.bindText(_argIndex, server)
        readAccounts(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The rows of a query over the whole Account table; every query above selects all its columns.
   */
  private fun readAccounts(_stmt: SQLiteStatement): List<Account> {
    val _columnIndexOfLocalAccountId: Int = getColumnIndexOrThrow(_stmt, "localAccountId")
    val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
    val _columnIndexOfServer: Int = getColumnIndexOrThrow(_stmt, "server")
    val _columnIndexOfLastUsedDate: Int = getColumnIndexOrThrow(_stmt, "lastUsedDate")
    val _columnIndexOfAuthState: Int = getColumnIndexOrThrow(_stmt, "authState")
    val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
    val _columnIndexOfCookies: Int = getColumnIndexOrThrow(_stmt, "cookies")
    val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
    val _result: MutableList<Account> = mutableListOf<Account>()
    while (_stmt.step()) {
      val _tmpLastUsedDate: Date? = Converters.toDate(
        if (_stmt.isNull(_columnIndexOfLastUsedDate)) null else _stmt.getLong(_columnIndexOfLastUsedDate)
      )
      val _tmpAuthState: String? =
        if (_stmt.isNull(_columnIndexOfAuthState)) null else _stmt.getText(_columnIndexOfAuthState)
      val _tmpUuid: String? = if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid)
      _result.add(
        Account(
          _stmt.getText(_columnIndexOfLocalAccountId),
          _stmt.getText(_columnIndexOfAccount),
          _stmt.getText(_columnIndexOfServer),
          _tmpLastUsedDate,
          _tmpAuthState,
          _stmt.getLong(_columnIndexOfIsActive).toInt() != 0,
          _stmt.getText(_columnIndexOfCookies),
          _tmpUuid,
        )
      )
    }
    return _result
  }

  public override fun delete(localAccountId: String) {
    val _sql: String = "DELETE FROM Account WHERE localAccountId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localAccountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun activate(localAccountId: String, authState: String) {
    val _sql: String = "UPDATE Account SET isActive = 1, authState = ? WHERE localAccountId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, authState)
        _argIndex = 2
        _stmt.bindText(_argIndex, localAccountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deactivate(localAccountId: String) {
    val _sql: String = "UPDATE Account SET isActive = 0 WHERE localAccountId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localAccountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateUuid(localAccountId: String, uuid: String?) {
    val _sql: String = "UPDATE Account SET uuid = ? WHERE localAccountId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (uuid == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, uuid)
        }
        _argIndex = 2
        _stmt.bindText(_argIndex, localAccountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAuthState(localAccountId: String): String? {
    val _sql: String = "SELECT authState FROM Account WHERE localAccountId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localAccountId)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCookies(localAccountId: String): String? {
    val _sql: String = "SELECT cookies FROM Account WHERE localAccountId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localAccountId)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateCookies(localAccountId: String, cookies: String) {
    val _sql: String = "UPDATE Account SET cookies = ? WHERE localAccountId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, cookies)
        _argIndex = 2
        _stmt.bindText(_argIndex, localAccountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteCookies(localAccountId: String) {
    val _sql: String = "UPDATE Account SET cookies = '{}' WHERE localAccountId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localAccountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateLastUsedDate(localAccountId: String, lastUsedDate: Date) {
    val _sql: String = "UPDATE Account SET lastUsedDate = ? WHERE localAccountId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Long? = Converters.fromDate(lastUsedDate)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        _argIndex = 2
        _stmt.bindText(_argIndex, localAccountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
