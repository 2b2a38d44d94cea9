package eu.calbelia.webapp.data.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

// <editor-fold defaultstate="collapsed" desc="Room-generated code">
public final class AppDatabase_AutoMigration_10_11_Impl extends Migration {

    public AppDatabase_AutoMigration_10_11_Impl() {
        super(10, 11);
    }

    @Override
    public void migrate(@NonNull final SQLiteConnection connection) {
        // Version 11 adds tables only (no spec is needed). UnreadMessageCount is the table that
        // the 11 to 12 step drops again; WebPermissions is created in no other step and keeps this
        // shape up to version 17. IF NOT EXISTS leaves a table that is already there untouched.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UnreadMessageCount` (`accountToken` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`accountToken`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WebPermissions` (`account` TEXT NOT NULL, `origin` TEXT NOT NULL, `camera` INTEGER NOT NULL, `microphone` INTEGER NOT NULL, PRIMARY KEY(`account`, `origin`))");
    }
}
// </editor-fold>
