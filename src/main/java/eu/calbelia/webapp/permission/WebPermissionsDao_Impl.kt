/*
 * Stores camera and microphone grants for each account and origin in the WebPermissions table
 * through Room. The constructor builds one insert adapter and two update adapters, each pairing an
 * SQL statement with a step that binds entity fields to positional parameters, storing booleans as
 * 1 or 0. Writes run through performBlocking in a transaction, while the two checks run read-only
 * and read the stored integer back as a Boolean.
 */
package eu.calbelia.webapp.permission

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class WebPermissionsDao_Impl(
  __db: RoomDatabase,
) : WebPermissionsDao {
  private val __db: RoomDatabase

  /**
   * Because of OR IGNORE, a row that breaks a uniqueness constraint is dropped without error, and
   * the stored row keeps its old flags.
   */
  private val __insertAdapterOfWebPermissions: EntityInsertAdapter<WebPermissions>

  /**
   * Updates only the camera column and leaves microphone as it is.
   */
  private val __updateAdapterOfCameraPermissionAsWebPermissions:
      EntityDeleteOrUpdateAdapter<CameraPermission>

  private val __updateAdapterOfMicrophonePermissionAsWebPermissions:
      EntityDeleteOrUpdateAdapter<MicrophonePermission>
  init {
    this.__db = __db
    this.__insertAdapterOfWebPermissions = object : EntityInsertAdapter<WebPermissions>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `WebPermissions` (`account`,`origin`,`camera`,`microphone`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WebPermissions) {
        statement.bindText(1, entity.account)
        statement.bindText(2, entity.origin)
        // true is bound as 1 and false as 0; the checks read any nonzero value back as true.
        val _tmp: Int = if (entity.camera) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.microphone) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
      }
    }
    this.__updateAdapterOfCameraPermissionAsWebPermissions = object :
        EntityDeleteOrUpdateAdapter<CameraPermission>() {
      // Account and origin are set to the values they are matched on, so only camera changes. If
      // no row matches, nothing is changed and no row is created.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `WebPermissions` SET `account` = ?,`origin` = ?,`camera` = ? WHERE `account` = ? AND `origin` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CameraPermission) {
        statement.bindText(1, entity.account)
        statement.bindText(2, entity.origin)
        val _tmp: Int = if (entity.camera) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.account)
        statement.bindText(5, entity.origin)
      }
    }
    this.__updateAdapterOfMicrophonePermissionAsWebPermissions = object :
        EntityDeleteOrUpdateAdapter<MicrophonePermission>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `WebPermissions` SET `account` = ?,`origin` = ?,`microphone` = ? WHERE `account` = ? AND `origin` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MicrophonePermission) {
        statement.bindText(1, entity.account)
        statement.bindText(2, entity.origin)
        val _tmp: Int = if (entity.microphone) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.account)
        statement.bindText(5, entity.origin)
      }
    }
  }

  public override fun create(permissions: WebPermissions): Unit = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfWebPermissions.insert(_connection, permissions)
  }

  /**
   * Removes the rows for every origin of the account in one statement.
   */
  public override fun deleteAccount(account: String): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM `WebPermissions` WHERE `account` = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, account)
      _stmt.step()
    }
  }

  /**
   * Only the first row is read, and if there is none the result is false, so an unknown origin is
   * denied. Example: camera stored as 1 gives true, and 0 gives false.
   */
  public override fun isCameraAllowed(account: String, origin: String): Boolean =
      performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT `camera` FROM `WebPermissions` AS p WHERE `account` = ? AND `origin` = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, account)
      _argIndex = 2
      _stmt.bindText(_argIndex, origin)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    }
  }

  /**
   * Same lookup as isCameraAllowed, on the microphone column.
   */
  public override fun isMicrophoneAllowed(account: String, origin: String): Boolean =
      performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT `microphone` FROM `WebPermissions` WHERE `account` = ? AND `origin` = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, account)
      _argIndex = 2
      _stmt.bindText(_argIndex, origin)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    }
  }

  /**
   * Changes the flag of an existing row only, so create must have inserted that row first.
   */
  public override fun updatePermission(webPermissions: CameraPermission): Unit =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfCameraPermissionAsWebPermissions.handle(_connection, webPermissions)
  }

  public override fun updatePermission(webPermissions: MicrophonePermission): Unit =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfMicrophonePermissionAsWebPermissions.handle(_connection, webPermissions)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
