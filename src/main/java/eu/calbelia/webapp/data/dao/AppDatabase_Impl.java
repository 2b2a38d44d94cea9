/*
 * Supplies the Room database for six tables: it creates and drops their schema, checks that an
 * opened file has the expected layout, lists the auto-migrations, and hands out one DAO object per
 * table group. When Room opens the database, it either creates the tables on a fresh file or runs
 * migrations, calling onPreMigrate first. onValidateSchema then compares each live table with the
 * expected description, and onOpen starts change tracking. The DAO objects are built lazily on
 * first use and receive this database instance in their constructors. The same six table names
 * appear in creation, dropping, validation, invalidation tracking and clearing, so adding or
 * renaming a table means updating every one of those lists.
 */
package eu.calbelia.webapp.data.dao;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import eu.calbelia.webapp.account.AccountDao;
import eu.calbelia.webapp.account.AccountDao_Impl;
import eu.calbelia.webapp.permission.WebPermissionsDao;
import eu.calbelia.webapp.permission.WebPermissionsDao_Impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * The schema description below builds maps, sets and lists with raw collection types, so unchecked
 * warnings are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
   public static final int $stable = 8;

   // Each DAO is held in a synchronized Lazy. The first call to getValue builds it under a lock,
   // and later calls from any thread get that same instance. The DAO is given this database object
   // so it can run its queries through it.
   private final Lazy _accountDao = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<AccountDao_Impl>() {
      public AccountDao_Impl invoke() {
         return new AccountDao_Impl(AppDatabase_Impl.this);
      }
   });

   private final Lazy _notificationDao = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<NotificationDao_Impl>() {
      public NotificationDao_Impl invoke() {
         return new NotificationDao_Impl(AppDatabase_Impl.this);
      }
   });

   private final Lazy _lastUpdateDao = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<LastUpdateDao_Impl>() {
      public LastUpdateDao_Impl invoke() {
         return new LastUpdateDao_Impl(AppDatabase_Impl.this);
      }
   });

   private final Lazy _webPermissionsDao = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<WebPermissionsDao_Impl>() {
      public WebPermissionsDao_Impl invoke() {
         return new WebPermissionsDao_Impl(AppDatabase_Impl.this);
      }
   });

   private final Lazy _timetableDao = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<TimetableDao_Impl>() {
      public TimetableDao_Impl invoke() {
         return new TimetableDao_Impl(AppDatabase_Impl.this);
      }
   });

   private final Lazy _parentStudentDao = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<ParentStudentDao_Impl>() {
      public ParentStudentDao_Impl invoke() {
         return new ParentStudentDao_Impl(AppDatabase_Impl.this);
      }
   });

   public RoomOpenDelegate createOpenDelegate() {
      // Schema version is 17. The identity hash (first string) must equal the identity_hash written into
      // room_master_table in createAllTables; if the two differ, opening the database fails the
      // identity check.
      final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(17, "a1d30ddddefed4a94d65c357958671f8", "1d195454a74569a981cc514f508bcb91") {
         public void createAllTables(SQLiteConnection connection) {
            // localAccountId alone is the primary key. When an insert leaves out cookies, the
            // column gets the text '{}'. onValidateSchema later expects that exact default text.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Account` (`localAccountId` TEXT NOT NULL, `account` TEXT NOT NULL, `server` TEXT NOT NULL, `lastUsedDate` INTEGER, `authState` TEXT, `isActive` INTEGER NOT NULL, `cookies` TEXT NOT NULL DEFAULT '{}', `uuid` TEXT, PRIMARY KEY(`localAccountId`))");
            // The index is unique over the pair, so a second row with the same account and server
            // is rejected. The same account on two different servers is allowed.
            SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Account_account_server` ON `Account` (`account`, `server`)");
            // The primary key pairs id with account. Two accounts may each hold a notification
            // with id 5, but one account cannot hold two notifications with that id.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AccountNotification` (`message` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `url` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `group_id` TEXT, `group_title` TEXT, `group_message` TEXT NOT NULL, `auto_grouping` INTEGER, `trigger` TEXT, `icon` TEXT, `date` TEXT NOT NULL, `account` TEXT NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`, `account`))");
            // There is one row per localAccountId, and lastUpdateRequest is 0 when an insert does
            // not supply it.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LastUpdate` (`localAccountId` TEXT NOT NULL, `lastUpdateRequest` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`localAccountId`))");
            // There is one row per account and origin. The camera and microphone flags are stored
            // as non-null integers.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WebPermissions` (`account` TEXT NOT NULL, `origin` TEXT NOT NULL, `camera` INTEGER NOT NULL, `microphone` INTEGER NOT NULL, PRIMARY KEY(`account`, `origin`))");
            // The four-column key keeps a separate cached payload for each filter, week and
            // substitution setting. For example, the same account and week saved with
            // showSubstitutions 0 and 1 gives two distinct rows.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `timetable` (`localAccountId` TEXT NOT NULL, `filterBy` TEXT NOT NULL, `weekStartEpochDays` INTEGER NOT NULL, `showSubstitutions` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`localAccountId`, `filterBy`, `weekStartEpochDays`, `showSubstitutions`))");
            // This is a non-unique index, so many rows may share an updatedAt value. Lookups or
            // ordering by that column can use the index instead of scanning the whole table.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_timetable_updatedAt` ON `timetable` (`updatedAt`)");
            // There is one row per studentId within each localAccountId. mainCourseName is the
            // only nullable column.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `parent_students` (`localAccountId` TEXT NOT NULL, `studentId` INTEGER NOT NULL, `forename` TEXT NOT NULL, `surname` TEXT NOT NULL, `displayName` TEXT NOT NULL, `mainCourseName` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`localAccountId`, `studentId`))");
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE with a fixed id keeps the master table at a single row. Running
            // creation again overwrites that row rather than adding a second one.
            SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1d30ddddefed4a94d65c357958671f8')");
         }

         // Drops the six entity tables but leaves room_master_table in place. This list must name
         // the same tables as createAllTables, or a drop-and-recreate would keep a stale table.
         public void dropAllTables(SQLiteConnection connection) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Account`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AccountNotification`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LastUpdate`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WebPermissions`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `timetable`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `parent_students`");
         }

         // No extra work runs after the tables are first created.
         public void onCreate(SQLiteConnection connection) {
         }

         public void onOpen(SQLiteConnection connection) {
            // Runs on every open and hooks change tracking to this connection. From then on,
            // writes to the six tracked tables notify their observers.
            AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
         }

         public void onPreMigrate(SQLiteConnection connection) {
            // Clears any full-text-search sync triggers before migration statements run.
            DBUtil.dropFtsSyncTriggers(connection);
         }

         // No extra work runs after migrations finish.
         public void onPostMigrate(SQLiteConnection connection) {
         }

         // Builds an expected description of each table in turn and reads the live one with
         // TableInfo.read. It returns a failure at the first table whose columns, keys or indices
         // differ. The failure text names the table and entity and prints both the expected and
         // found descriptions. Tables are checked in the order Account, AccountNotification,
         // LastUpdate, WebPermissions, timetable, parent_students.
         public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
            Map _columnsAccount = new LinkedHashMap();
            // The Column arguments are: name, declared type, whether the column is NOT NULL,
            // position in the primary key (1-based, with 0 meaning not part of the key), and
            // default value text. The last argument records that the description comes from the
            // entity.
            _columnsAccount.put("localAccountId", new TableInfo.Column("localAccountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccount.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccount.put("server", new TableInfo.Column("server", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccount.put("lastUsedDate", new TableInfo.Column("lastUsedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccount.put("authState", new TableInfo.Column("authState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccount.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // The default must be given as the literal SQL text '{}', quotes included, to equal
            // what the live table reports for DEFAULT '{}'.
            _columnsAccount.put("cookies", new TableInfo.Column("cookies", "TEXT", true, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
            _columnsAccount.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // The empty set means no foreign keys are expected. Any foreign key found on the live
            // table would make the comparison fail.
            Set _foreignKeysAccount = new LinkedHashSet();
            Set _indicesAccount = new LinkedHashSet();
            // The expected index is unique and covers account then server, both ascending. A live
            // index with the columns in the other order would not match.
            _indicesAccount.add(new TableInfo.Index("index_Account_account_server", true, CollectionsKt.listOf(new String[]{"account", "server"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
            TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
            TableInfo _existingAccount = TableInfo.read(connection, "Account");
            // A mismatch here stops validation immediately, so the tables after this one are not
            // checked.
            if (!_infoAccount.equals(_existingAccount)) {
               return new RoomOpenDelegate.ValidationResult(false, "Account(eu.calbelia.webapp.account.Account).\n Expected:\n" + _infoAccount + "\n Found:\n" + _existingAccount);
            }
            Map _columnsAccountNotification = new LinkedHashMap();
            _columnsAccountNotification.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // id has key position 1 and account (below) has position 2, matching PRIMARY KEY(`id`,
            // `account`). The order of the put calls does not set key order.
            _columnsAccountNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("group_title", new TableInfo.Column("group_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("group_message", new TableInfo.Column("group_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("auto_grouping", new TableInfo.Column("auto_grouping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("trigger", new TableInfo.Column("trigger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAccountNotification.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            Set _foreignKeysAccountNotification = new LinkedHashSet();
            Set _indicesAccountNotification = new LinkedHashSet();
            TableInfo _infoAccountNotification = new TableInfo("AccountNotification", _columnsAccountNotification, _foreignKeysAccountNotification, _indicesAccountNotification);
            TableInfo _existingAccountNotification = TableInfo.read(connection, "AccountNotification");
            if (!_infoAccountNotification.equals(_existingAccountNotification)) {
               return new RoomOpenDelegate.ValidationResult(false, "AccountNotification(eu.calbelia.webapp.data.dao.AccountNotification).\n Expected:\n" + _infoAccountNotification + "\n Found:\n" + _existingAccountNotification);
            }
            Map _columnsLastUpdate = new LinkedHashMap();
            _columnsLastUpdate.put("localAccountId", new TableInfo.Column("localAccountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            // The default "0" must match DEFAULT 0 in the CREATE statement. Declaring the column
            // without it would fail this check on a freshly created file.
            _columnsLastUpdate.put("lastUpdateRequest", new TableInfo.Column("lastUpdateRequest", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            Set _foreignKeysLastUpdate = new LinkedHashSet();
            Set _indicesLastUpdate = new LinkedHashSet();
            TableInfo _infoLastUpdate = new TableInfo("LastUpdate", _columnsLastUpdate, _foreignKeysLastUpdate, _indicesLastUpdate);
            TableInfo _existingLastUpdate = TableInfo.read(connection, "LastUpdate");
            if (!_infoLastUpdate.equals(_existingLastUpdate)) {
               return new RoomOpenDelegate.ValidationResult(false, "LastUpdate(eu.calbelia.webapp.data.LastUpdate).\n Expected:\n" + _infoLastUpdate + "\n Found:\n" + _existingLastUpdate);
            }
            Map _columnsWebPermissions = new LinkedHashMap();
            _columnsWebPermissions.put("account", new TableInfo.Column("account", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            // origin is the second key column after account, matching PRIMARY KEY(`account`,
            // `origin`).
            _columnsWebPermissions.put("origin", new TableInfo.Column("origin", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsWebPermissions.put("camera", new TableInfo.Column("camera", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsWebPermissions.put("microphone", new TableInfo.Column("microphone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            Set _foreignKeysWebPermissions = new LinkedHashSet();
            Set _indicesWebPermissions = new LinkedHashSet();
            TableInfo _infoWebPermissions = new TableInfo("WebPermissions", _columnsWebPermissions, _foreignKeysWebPermissions, _indicesWebPermissions);
            TableInfo _existingWebPermissions = TableInfo.read(connection, "WebPermissions");
            if (!_infoWebPermissions.equals(_existingWebPermissions)) {
               return new RoomOpenDelegate.ValidationResult(false, "WebPermissions(eu.calbelia.webapp.permission.WebPermissions).\n Expected:\n" + _infoWebPermissions + "\n Found:\n" + _existingWebPermissions);
            }
            Map _columnsTimetable = new LinkedHashMap();
            _columnsTimetable.put("localAccountId", new TableInfo.Column("localAccountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTimetable.put("filterBy", new TableInfo.Column("filterBy", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTimetable.put("weekStartEpochDays", new TableInfo.Column("weekStartEpochDays", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
            // showSubstitutions is fourth in the key. All four positions, 1 to 4, must line up
            // with the PRIMARY KEY clause order.
            _columnsTimetable.put("showSubstitutions", new TableInfo.Column("showSubstitutions", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTimetable.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTimetable.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            Set _foreignKeysTimetable = new LinkedHashSet();
            Set _indicesTimetable = new LinkedHashSet();
            // false marks this index as non-unique. It covers only updatedAt, in ascending order.
            _indicesTimetable.add(new TableInfo.Index("index_timetable_updatedAt", false, CollectionsKt.listOf("updatedAt"), CollectionsKt.listOf("ASC")));
            TableInfo _infoTimetable = new TableInfo("timetable", _columnsTimetable, _foreignKeysTimetable, _indicesTimetable);
            TableInfo _existingTimetable = TableInfo.read(connection, "timetable");
            if (!_infoTimetable.equals(_existingTimetable)) {
               return new RoomOpenDelegate.ValidationResult(false, "timetable(eu.calbelia.webapp.data.timetable.local.entities.TimetableEntity).\n Expected:\n" + _infoTimetable + "\n Found:\n" + _existingTimetable);
            }
            Map _columnsParentStudents = new LinkedHashMap();
            _columnsParentStudents.put("localAccountId", new TableInfo.Column("localAccountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsParentStudents.put("studentId", new TableInfo.Column("studentId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsParentStudents.put("forename", new TableInfo.Column("forename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsParentStudents.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsParentStudents.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // mainCourseName is expected to be nullable. A live column declared NOT NULL would
            // fail the comparison.
            _columnsParentStudents.put("mainCourseName", new TableInfo.Column("mainCourseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsParentStudents.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            Set _foreignKeysParentStudents = new LinkedHashSet();
            Set _indicesParentStudents = new LinkedHashSet();
            TableInfo _infoParentStudents = new TableInfo("parent_students", _columnsParentStudents, _foreignKeysParentStudents, _indicesParentStudents);
            TableInfo _existingParentStudents = TableInfo.read(connection, "parent_students");
            if (!_infoParentStudents.equals(_existingParentStudents)) {
               return new RoomOpenDelegate.ValidationResult(false, "parent_students(eu.calbelia.webapp.data.timetable.local.entities.ParentStudentEntity).\n Expected:\n" + _infoParentStudents + "\n Found:\n" + _existingParentStudents);
            }
            // Success is reached only after all six tables match.
            return new RoomOpenDelegate.ValidationResult(true, null);
         }
      };
      return _openDelegate;
   }

   // No shadow tables and no views are registered. Only the six named tables are watched, so a
   // table left off this list would not notify observers when it changes.
   public InvalidationTracker createInvalidationTracker() {
      Map _shadowTablesMap = new LinkedHashMap();
      Map _viewTables = new LinkedHashMap();
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Account", "AccountNotification", "LastUpdate", "WebPermissions", "timetable", "parent_students");
   }

   public void clearAllTables() {
      // Empties the six entity tables. false tells the clear step that no foreign keys need
      // handling, which matches the empty foreign key sets in the validation above.
      super.performClear(false, "Account", "AccountNotification", "LastUpdate", "WebPermissions", "timetable", "parent_students");
   }

   // No auto-migration needs a spec object, so the set is empty.
   public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
      Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<>();
      return _autoMigrationSpecsSet;
   }

   // Each entry upgrades the schema from the first version in its name to the second. None of them
   // is built from the specs map.
   public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
      List _autoMigrations = new ArrayList();
      _autoMigrations.add(new AppDatabase_AutoMigration_8_9_Impl());
      _autoMigrations.add(new AppDatabase_AutoMigration_9_10_Impl());
      _autoMigrations.add(new AppDatabase_AutoMigration_10_11_Impl());
      _autoMigrations.add(new AppDatabase_AutoMigration_11_12_Impl());
      _autoMigrations.add(new AppDatabase_AutoMigration_12_13_Impl());
      _autoMigrations.add(new AppDatabase_AutoMigration_13_14_Impl());
      _autoMigrations.add(new AppDatabase_AutoMigration_15_16_Impl());
      _autoMigrations.add(new AppDatabase_AutoMigration_16_17_Impl());
      return _autoMigrations;
   }

   // Maps each DAO interface to the converter classes its implementation reports. This lets the
   // database check that those converters are available before the DAOs are used.
   public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
      Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<>();
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(AccountDao.class), AccountDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(NotificationDao.class), NotificationDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(LastUpdateDao.class), LastUpdateDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(WebPermissionsDao.class), WebPermissionsDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(TimetableDao.class), TimetableDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ParentStudentDao.class), ParentStudentDao_Impl.Companion.getRequiredConverters());
      return _typeConvertersMap;
   }

   // getValue builds the account DAO on first call and returns the cached instance afterwards. The
   // cast is needed because the Lazy field is declared without a type argument.
   public AccountDao accountDao() {
      return (AccountDao)this._accountDao.getValue();
   }

   // Returns the shared notification DAO, building it on first call.
   public NotificationDao notificationDao() {
      return (NotificationDao)this._notificationDao.getValue();
   }

   public LastUpdateDao lastUpdateDao() {
      return (LastUpdateDao)this._lastUpdateDao.getValue();
   }

   public WebPermissionsDao webPermissionsDao() {
      return (WebPermissionsDao)this._webPermissionsDao.getValue();
   }

   // Returns the shared timetable DAO, building it on first call.
   public TimetableDao timetableDao() {
      return (TimetableDao)this._timetableDao.getValue();
   }

   public ParentStudentDao parentStudentDao() {
      return (ParentStudentDao)this._parentStudentDao.getValue();
   }
}
