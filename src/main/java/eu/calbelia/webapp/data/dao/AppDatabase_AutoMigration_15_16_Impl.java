/*
 * Moves the schema from version 15 to 16 by creating the timetable and parent_students tables, and
 * leaves the existing tables and rows as they are.
 */
package eu.calbelia.webapp.data.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

// <editor-fold defaultstate="collapsed" desc="Room-generated code">
public final class AppDatabase_AutoMigration_15_16_Impl extends Migration {

    public AppDatabase_AutoMigration_15_16_Impl() {
        super(15, 16);
    }

    @Override
    public void migrate(@NonNull final SQLiteConnection connection) {
        // The four-column key allows one stored payload per account, filter, week start and
        // substitution flag, so the same week shown with and without substitutions takes two rows.
        SQLite.execSQL(connection,
            "CREATE TABLE IF NOT EXISTS `timetable` (" +
                "`accountToken` TEXT NOT NULL, " +
                "`filterBy` TEXT NOT NULL, " +
                "`weekStartEpochDays` INTEGER NOT NULL, " +
                "`showSubstitutions` INTEGER NOT NULL, " +
                "`payloadJson` TEXT NOT NULL, " +
                "`updatedAt` INTEGER NOT NULL, " +
                "PRIMARY KEY(`accountToken`, `filterBy`, `weekStartEpochDays`, `showSubstitutions`)" +
            ")"
        );
        // Queries that filter or sort by updatedAt can use this index instead of scanning the
        // whole table.
        SQLite.execSQL(connection,
            "CREATE INDEX IF NOT EXISTS `index_timetable_updatedAt` ON `timetable` (`updatedAt`)"
        );
        // Holds one row per account and student id, and mainCourseName is the only column that may
        // be NULL.
        SQLite.execSQL(connection,
            "CREATE TABLE IF NOT EXISTS `parent_students` (" +
                "`accountToken` TEXT NOT NULL, " +
                "`studentId` INTEGER NOT NULL, " +
                "`forename` TEXT NOT NULL, " +
                "`surname` TEXT NOT NULL, " +
                "`displayName` TEXT NOT NULL, " +
                "`mainCourseName` TEXT, " +
                "`updatedAt` INTEGER NOT NULL, " +
                "PRIMARY KEY(`accountToken`, `studentId`)" +
            ")"
        );
    }
}
// </editor-fold>
