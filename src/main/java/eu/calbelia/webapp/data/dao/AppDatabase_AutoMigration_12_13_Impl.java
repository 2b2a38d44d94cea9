/*
 * Moves the schema from version 12 to 13 by adding the Account table, keyed by accountToken, plus
 * a unique index on account and server.
 */
package eu.calbelia.webapp.data.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

// <editor-fold defaultstate="collapsed" desc="Room-generated code">
public final class AppDatabase_AutoMigration_12_13_Impl extends Migration {

    public AppDatabase_AutoMigration_12_13_Impl() {
        super(12, 13);
    }

    @Override
    public void migrate(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Account` (`accountToken` TEXT NOT NULL, `account` TEXT NOT NULL, `server` TEXT NOT NULL, `lastUsedDate` INTEGER, `isActive` INTEGER NOT NULL, PRIMARY KEY(`accountToken`))");
        // This index rejects a second row with the same account and server pair, even when that
        // row has a different token.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Account_account_server` ON `Account` (`account`, `server`)");
    }
}
// </editor-fold>
