/*
 * Moves the schema from version 11 to 12 by dropping the UnreadMessageCount table, then hands the
 * connection to the CalbeLiaMigrations spec for its post-migration step.
 */
package eu.calbelia.webapp.data.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import eu.calbelia.webapp.data.CalbeLiaMigrations;

// <editor-fold defaultstate="collapsed" desc="Room-generated code">
public final class AppDatabase_AutoMigration_11_12_Impl extends Migration {
    private final AutoMigrationSpec callback = new CalbeLiaMigrations.AutoMigration11To12();

    public AppDatabase_AutoMigration_11_12_Impl() {
        super(11, 12);
    }

    @Override
    public void migrate(@NonNull final SQLiteConnection connection) {
        // There is no IF EXISTS here, so the migration throws if the table is already gone.
        SQLite.execSQL(connection, "DROP TABLE `UnreadMessageCount`");
        callback.onPostMigrate(connection);
    }
}
// </editor-fold>
