package eu.calbelia.webapp.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import eu.calbelia.webapp.`data`.LastUpdate

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LastUpdateDao_Impl(
  __db: RoomDatabase,
) : LastUpdateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLastUpdate: EntityInsertAdapter<LastUpdate>

  private val __deleteAdapterOfLastUpdate: EntityDeleteOrUpdateAdapter<LastUpdate>

  private val __updateAdapterOfLastUpdate: EntityDeleteOrUpdateAdapter<LastUpdate>
  init {
    this.__db = __db
    // Callers read a row, change lastUpdateRequest and insert it again, so an existing row for
    // the account is replaced.
    this.__insertAdapterOfLastUpdate = object : EntityInsertAdapter<LastUpdate>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `LastUpdate` (`localAccountId`,`lastUpdateRequest`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: LastUpdate) {
        statement.bindText(1, entity.localAccountId)
        statement.bindLong(2, entity.lastUpdateRequest)
      }
    }
    this.__deleteAdapterOfLastUpdate = object : EntityDeleteOrUpdateAdapter<LastUpdate>() {
      override fun createQuery(): String = "DELETE FROM `LastUpdate` WHERE `localAccountId` = ?"

      override fun bind(statement: SQLiteStatement, entity: LastUpdate) {
        statement.bindText(1, entity.localAccountId)
      }
    }
    this.__updateAdapterOfLastUpdate = object : EntityDeleteOrUpdateAdapter<LastUpdate>() {
      override fun createQuery(): String =
          "UPDATE OR ABORT `LastUpdate` SET `localAccountId` = ?,`lastUpdateRequest` = ? WHERE `localAccountId` = ?"

      override fun bind(statement: SQLiteStatement, entity: LastUpdate) {
        statement.bindText(1, entity.localAccountId)
        statement.bindLong(2, entity.lastUpdateRequest)
        statement.bindText(3, entity.localAccountId)
      }
    }
  }

  public override suspend fun insert(lastUpdate: LastUpdate): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastUpdate.insert(_connection, lastUpdate)
  }

  public override suspend fun delete(lastUpdate: LastUpdate): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLastUpdate.handle(_connection, lastUpdate)
  }

  public override suspend fun update(lastUpdate: Array<LastUpdate>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLastUpdate.handleMultiple(_connection, lastUpdate)
  }

  public override suspend fun `get`(instance: String): LastUpdate? {
    val _sql: String = "SELECT * FROM LastUpdate WHERE localAccountId == (?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, instance)
        val _columnIndexOfLocalAccountId: Int = getColumnIndexOrThrow(_stmt, "localAccountId")
        val _columnIndexOfLastUpdateRequest: Int = getColumnIndexOrThrow(_stmt, "lastUpdateRequest")
        val _result: LastUpdate?
        if (_stmt.step()) {
          val _tmpLocalAccountId: String
          _tmpLocalAccountId = _stmt.getText(_columnIndexOfLocalAccountId)
          val _tmpLastUpdateRequest: Long
          _tmpLastUpdateRequest = _stmt.getLong(_columnIndexOfLastUpdateRequest)
          _result = LastUpdate(_tmpLocalAccountId,_tmpLastUpdateRequest)
        } else {
          _result = null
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
