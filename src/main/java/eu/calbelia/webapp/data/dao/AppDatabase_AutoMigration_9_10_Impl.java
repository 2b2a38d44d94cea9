/*
 * Moves the schema from version 9 to 10 by rebuilding LastUpdate without its lastUpdate column,
 * then runs the CalbeLiaMigrations spec's post-migration step.
 */
package eu.calbelia.webapp.data.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import eu.calbelia.webapp.data.CalbeLiaMigrations;

// <editor-fold defaultstate="collapsed" desc="Room-generated code">
public final class AppDatabase_AutoMigration_9_10_Impl extends Migration {
    private final AutoMigrationSpec callback = new CalbeLiaMigrations.AutoMigration9To10();

    public AppDatabase_AutoMigration_9_10_Impl() {
        super(9, 10);
    }

    @Override
    public void migrate(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_LastUpdate` (`accountToken` TEXT NOT NULL, `lastUpdateRequest` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`accountToken`))");
        // Only the key and lastUpdateRequest are copied, so every stored lastUpdate value is
        // discarded, and a row (tok, x, 5) becomes (tok, 5).
        SQLite.execSQL(connection, "INSERT INTO `_new_LastUpdate` (`accountToken`,`lastUpdateRequest`) SELECT `accountToken`,`lastUpdateRequest` FROM `LastUpdate`");
        SQLite.execSQL(connection, "DROP TABLE `LastUpdate`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_LastUpdate` RENAME TO `LastUpdate`");
        // This runs after the rename, so the spec sees LastUpdate in its new two-column form.
        callback.onPostMigrate(connection);
    }
}
// </editor-fold>
