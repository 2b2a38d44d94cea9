package eu.calbelia.webapp.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import eu.calbelia.webapp.data.timetable.local.entities.TimetableEntity

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TimetableDao_Impl(
  __db: RoomDatabase,
) : TimetableDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTimetableEntity: EntityInsertAdapter<TimetableEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTimetableEntity = object : EntityInsertAdapter<TimetableEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `timetable` (`localAccountId`,`filterBy`,`weekStartEpochDays`,`showSubstitutions`,`payloadJson`,`updatedAt`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: TimetableEntity) {
        statement.bindText(1, entity.localAccountId)
        statement.bindText(2, entity.filterBy)
        statement.bindLong(3, entity.weekStartEpochDays)
        val _tmp: Int = if (entity.showSubstitutions) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindText(5, entity.payloadJson)
        statement.bindLong(6, entity.updatedAt)
      }
    }
  }

  public override suspend fun insert(snapshot: TimetableEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTimetableEntity.insert(_connection, snapshot)
  }

  public override suspend fun get(
    localAccountId: String,
    filterBy: String,
    weekStartEpochDays: Long,
    showSubstitutions: Boolean,
  ): TimetableEntity? {
    val _sql: String = """
        |
        |            SELECT * FROM timetable
        |            WHERE localAccountId = ?
        |            AND filterBy = ?
        |            AND weekStartEpochDays = ?
        |            AND showSubstitutions = ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localAccountId)
        _argIndex = 2
        _stmt.bindText(_argIndex, filterBy)
        _argIndex = 3
        _stmt.bindLong(_argIndex, weekStartEpochDays)
        _argIndex = 4
        val _tmp: Int = if (showSubstitutions) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _columnIndexOfLocalAccountId: Int = getColumnIndexOrThrow(_stmt, "localAccountId")
        val _columnIndexOfFilterBy: Int = getColumnIndexOrThrow(_stmt, "filterBy")
        val _columnIndexOfWeekStartEpochDays: Int = getColumnIndexOrThrow(_stmt, "weekStartEpochDays")
        val _columnIndexOfShowSubstitutions: Int = getColumnIndexOrThrow(_stmt, "showSubstitutions")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: TimetableEntity?
        if (_stmt.step()) {
          val _tmpLocalAccountId: String
          _tmpLocalAccountId = _stmt.getText(_columnIndexOfLocalAccountId)
          val _tmpFilterBy: String
          _tmpFilterBy = _stmt.getText(_columnIndexOfFilterBy)
          val _tmpWeekStartEpochDays: Long
          _tmpWeekStartEpochDays = _stmt.getLong(_columnIndexOfWeekStartEpochDays)
          val _tmpShowSubstitutions: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowSubstitutions).toInt()
          _tmpShowSubstitutions = _tmp_1 != 0
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              TimetableEntity(_tmpLocalAccountId,_tmpFilterBy,_tmpWeekStartEpochDays,_tmpShowSubstitutions,_tmpPayloadJson,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllOlderThan(timestamp: Long) {
    val _sql: String = "DELETE FROM timetable where updatedAt < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteForAccount(localAccountId: String) {
    val _sql: String = "DELETE FROM timetable WHERE localAccountId = ?"
    return performSuspending(__db, false, true) { _connection ->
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
