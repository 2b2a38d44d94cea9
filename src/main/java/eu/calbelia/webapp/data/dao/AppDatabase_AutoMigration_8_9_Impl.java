/*
 * Moves the schema from version 8 to 9 by rebuilding LastUpdate with an added lastUpdateRequest
 * column that defaults to 0.
 */
package eu.calbelia.webapp.data.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

// <editor-fold defaultstate="collapsed" desc="Room-generated code">
public final class AppDatabase_AutoMigration_8_9_Impl extends Migration {

    public AppDatabase_AutoMigration_8_9_Impl() {
        super(8, 9);
    }

    @Override
    public void migrate(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_LastUpdate` (`accountToken` TEXT NOT NULL, `lastUpdate` TEXT DEFAULT NULL, `lastUpdateRequest` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`accountToken`))");
        // lastUpdateRequest is left out of the copy, so each existing row takes the default, and a
        // row (tok, x) becomes (tok, x, 0).
        SQLite.execSQL(connection, "INSERT INTO `_new_LastUpdate` (`accountToken`,`lastUpdate`) SELECT `accountToken`,`lastUpdate` FROM `LastUpdate`");
        // The old table is dropped only once its rows sit in the copy.
        SQLite.execSQL(connection, "DROP TABLE `LastUpdate`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_LastUpdate` RENAME TO `LastUpdate`");
    }
}
// </editor-fold>
