/*
 * Moves the schema from version 13 to 14 by adding two columns to Account.
 */
package eu.calbelia.webapp.data.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

// <editor-fold defaultstate="collapsed" desc="Room-generated code">
public final class AppDatabase_AutoMigration_13_14_Impl extends Migration {

    public AppDatabase_AutoMigration_13_14_Impl() {
        super(13, 14);
    }

    @Override
    public void migrate(@NonNull final SQLiteConnection connection) {
        // Existing rows get NULL in authState and the text '{}' in cookies, so the NOT NULL rule
        // on cookies holds for old rows.
        SQLite.execSQL(connection, "ALTER TABLE `Account` ADD COLUMN `authState` TEXT DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `Account` ADD COLUMN `cookies` TEXT NOT NULL DEFAULT '{}'");
    }
}
// </editor-fold>
