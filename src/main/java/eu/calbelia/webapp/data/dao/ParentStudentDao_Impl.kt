package eu.calbelia.webapp.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import eu.calbelia.webapp.data.timetable.local.entities.ParentStudentEntity

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ParentStudentDao_Impl(
  __db: RoomDatabase,
) : ParentStudentDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfParentStudentEntity: EntityInsertAdapter<ParentStudentEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfParentStudentEntity = object : EntityInsertAdapter<ParentStudentEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `parent_students` (`localAccountId`,`studentId`,`forename`,`surname`,`displayName`,`mainCourseName`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: ParentStudentEntity) {
        statement.bindText(1, entity.localAccountId)
        statement.bindLong(2, entity.studentId.toLong())
        statement.bindText(3, entity.forename)
        statement.bindText(4, entity.surname)
        statement.bindText(5, entity.displayName)
        val _tmpMainCourseName: String? = entity.mainCourseName
        if (_tmpMainCourseName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMainCourseName)
        }
        statement.bindLong(7, entity.updatedAt)
      }
    }
  }

  public override suspend fun insertAll(students: List<ParentStudentEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParentStudentEntity.insert(_connection, students)
  }

  public override suspend fun getForAccount(localAccountId: String): List<ParentStudentEntity> {
    val _sql: String = """
        |
        |            SELECT * FROM parent_students
        |            WHERE localAccountId = ?
        |            ORDER BY displayName COLLATE NOCASE
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localAccountId)
        val _columnIndexOfLocalAccountId: Int = getColumnIndexOrThrow(_stmt, "localAccountId")
        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_stmt, "studentId")
        val _columnIndexOfForename: Int = getColumnIndexOrThrow(_stmt, "forename")
        val _columnIndexOfSurname: Int = getColumnIndexOrThrow(_stmt, "surname")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfMainCourseName: Int = getColumnIndexOrThrow(_stmt, "mainCourseName")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<ParentStudentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ParentStudentEntity
          val _tmpLocalAccountId: String
          _tmpLocalAccountId = _stmt.getText(_columnIndexOfLocalAccountId)
          val _tmpStudentId: Int
          _tmpStudentId = _stmt.getLong(_columnIndexOfStudentId).toInt()
          val _tmpForename: String
          _tmpForename = _stmt.getText(_columnIndexOfForename)
          val _tmpSurname: String
          _tmpSurname = _stmt.getText(_columnIndexOfSurname)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpMainCourseName: String?
          if (_stmt.isNull(_columnIndexOfMainCourseName)) {
            _tmpMainCourseName = null
          } else {
            _tmpMainCourseName = _stmt.getText(_columnIndexOfMainCourseName)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              ParentStudentEntity(_tmpLocalAccountId,_tmpStudentId,_tmpForename,_tmpSurname,_tmpDisplayName,_tmpMainCourseName,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteForAccount(localAccountId: String) {
    val _sql: String = "DELETE FROM parent_students WHERE localAccountId = ?"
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

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceForAccount(localAccountId: String, students: List<ParentStudentEntity>): Unit = performInTransactionSuspending(__db) {
    super@ParentStudentDao_Impl.replaceForAccount(localAccountId, students)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
