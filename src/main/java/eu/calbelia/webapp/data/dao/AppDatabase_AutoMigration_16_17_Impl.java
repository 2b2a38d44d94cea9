/*
 * Moves the schema from version 16 to 17 by renaming the accountToken key column to localAccountId
 * in Account, LastUpdate, timetable and parent_students. Each table is rebuilt the same way:
 * create a _new_ table with the new layout, copy every row across with the old column selected
 * into the new slot, drop the old table, and rename the new one into its place. The
 * CalbeLiaMigrations spec runs last, once all four tables have their new shape.
 */
package eu.calbelia.webapp.data.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import eu.calbelia.webapp.data.CalbeLiaMigrations;

// <editor-fold defaultstate="collapsed" desc="Room-generated code">
public final class AppDatabase_AutoMigration_16_17_Impl extends Migration {
    private final AutoMigrationSpec callback = new CalbeLiaMigrations.AutoMigration16To17();

    public AppDatabase_AutoMigration_16_17_Impl() {
        super(16, 17);
    }

    @Override
    public void migrate(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Account` (`localAccountId` TEXT NOT NULL, `account` TEXT NOT NULL, `server` TEXT NOT NULL, `lastUsedDate` INTEGER, `authState` TEXT, `isActive` INTEGER NOT NULL, `cookies` TEXT NOT NULL DEFAULT '{}', `uuid` TEXT, PRIMARY KEY(`localAccountId`))");
        // The two column lists are paired by position, so each row's accountToken becomes its
        // localAccountId and every other value carries over unchanged.
        SQLite.execSQL(connection, "INSERT INTO `_new_Account` (`localAccountId`,`account`,`server`,`lastUsedDate`,`authState`,`isActive`,`cookies`,`uuid`) SELECT `accountToken`,`account`,`server`,`lastUsedDate`,`authState`,`isActive`,`cookies`,`uuid` FROM `Account`");
        // The old table is dropped only after the copy, so its rows already sit in _new_Account,
        // and dropping it also removes the old unique index.
        SQLite.execSQL(connection, "DROP TABLE `Account`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_Account` RENAME TO `Account`");
        // The index is recreated on the renamed table, which keeps the rule that each account and
        // server pair appears only once.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Account_account_server` ON `Account` (`account`, `server`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_LastUpdate` (`localAccountId` TEXT NOT NULL, `lastUpdateRequest` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`localAccountId`))");
        // Only lastUpdateRequest moves with the key, since the new table has no other columns.
        SQLite.execSQL(connection, "INSERT INTO `_new_LastUpdate` (`localAccountId`,`lastUpdateRequest`) SELECT `accountToken`,`lastUpdateRequest` FROM `LastUpdate`");
        SQLite.execSQL(connection, "DROP TABLE `LastUpdate`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_LastUpdate` RENAME TO `LastUpdate`");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_timetable` (`localAccountId` TEXT NOT NULL, `filterBy` TEXT NOT NULL, `weekStartEpochDays` INTEGER NOT NULL, `showSubstitutions` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`localAccountId`, `filterBy`, `weekStartEpochDays`, `showSubstitutions`))");
        SQLite.execSQL(connection, "INSERT INTO `_new_timetable` (`localAccountId`,`filterBy`,`weekStartEpochDays`,`showSubstitutions`,`payloadJson`,`updatedAt`) SELECT `accountToken`,`filterBy`,`weekStartEpochDays`,`showSubstitutions`,`payloadJson`,`updatedAt` FROM `timetable`");
        SQLite.execSQL(connection, "DROP TABLE `timetable`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_timetable` RENAME TO `timetable`");
        // This is recreated because dropping the old timetable table also dropped its updatedAt
        // index.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_timetable_updatedAt` ON `timetable` (`updatedAt`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_parent_students` (`localAccountId` TEXT NOT NULL, `studentId` INTEGER NOT NULL, `forename` TEXT NOT NULL, `surname` TEXT NOT NULL, `displayName` TEXT NOT NULL, `mainCourseName` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`localAccountId`, `studentId`))");
        SQLite.execSQL(connection, "INSERT INTO `_new_parent_students` (`localAccountId`,`studentId`,`forename`,`surname`,`displayName`,`mainCourseName`,`updatedAt`) SELECT `accountToken`,`studentId`,`forename`,`surname`,`displayName`,`mainCourseName`,`updatedAt` FROM `parent_students`");
        SQLite.execSQL(connection, "DROP TABLE `parent_students`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_parent_students` RENAME TO `parent_students`");
        // It is called after the last rename, so the spec's post-migration step sees the final
        // tables.
        callback.onPostMigrate(connection);
    }
}
// </editor-fold>
