/*
 * Holds the app database's hand-written Room migrations and three auto-migration specs. Each
 * Migration runs raw SQL when Room upgrades between its two versions. The 3→4 and 3→5 paths both
 * first call common3435, which rebuilds LastUpdate and adds notification columns. 4→5 then removes
 * the placeholder rows that 3→4 leaves. 14→15 reads each account's stored auth state to fill a new
 * column.
 */
package eu.calbelia.webapp.data;

import android.database.Cursor;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.time.OffsetDateTime;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

import net.openid.appauth.AuthState;
import net.openid.appauth.IdToken;

public final class CalbeLiaMigrations {
    /**
     * Single shared instance, which the anonymous migrations use to reach common3435.
     */
    public static final CalbeLiaMigrations INSTANCE = new CalbeLiaMigrations();
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            CalbeLiaMigrations.INSTANCE.common3435(supportSQLiteDatabase);
            // Existing rows get the literal text 'now' as their date, and MIGRATION_4_5 later
            // deletes exactly those rows.
            supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN date TEXT NOT NULL DEFAULT 'now'");
        }
    };
    private static final Migration MIGRATION_3_5 = new Migration(3, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            CalbeLiaMigrations.INSTANCE.common3435(supportSQLiteDatabase);
            // The default is the device time when this migration runs, in ISO-8601 with offset, so
            // every existing notification gets that one timestamp instead of the 'now'
            // placeholder.
            supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN date TEXT NOT NULL DEFAULT '" + OffsetDateTime.now() + "'");
        }
    };
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Removes notifications still holding the 'now' placeholder from 3→4, then empties
            // LastUpdate so no account keeps an old update marker.
            supportSQLiteDatabase.execSQL("DELETE FROM `AccountNotification` WHERE `date` = 'now'");
            supportSQLiteDatabase.execSQL("DELETE FROM `LastUpdate`");
        }
    };
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Every existing row starts with read = 0.
            supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN `read` INTEGER NOT NULL DEFAULT 0");
        }
    };
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // SQLite needs a non-null default to add a NOT NULL column to a table that already has
            // rows, hence the empty string.
            supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN `group_message` TEXT NOT NULL DEFAULT ''");
        }
    };
    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            IdToken idToken;
            // Nullable, because it stays null for any account whose ID token yields no string uuid
            // claim.
            supportSQLiteDatabase.execSQL("ALTER TABLE `Account` ADD COLUMN `uuid` TEXT");
            Cursor query = supportSQLiteDatabase.query("SELECT `accountToken`, `authState` FROM `Account`");
            Throwable failure = null;
            try {
                Cursor cursor = query;
                int accountTokenIndex = cursor.getColumnIndex("accountToken");
                int authStateIndex = cursor.getColumnIndex("authState");
                // getColumnIndex returns -1 for a missing column; then no row is visited and every
                // uuid stays null.
                if (accountTokenIndex != -1 && authStateIndex != -1) {
                    while (cursor.moveToNext()) {
                        String accountToken = cursor.getString(accountTokenIndex);
                        if (accountToken != null) {
                            String authStateJson = cursor.getString(authStateIndex);
                            if (authStateJson != null) {
                                // Copy the "uuid" claim of the stored ID token into the new column
                                String uuid = null;
                                // Any failure while parsing one row's auth state leaves uuid null.
                                // That row is skipped without aborting the migration.
                                try {
                                    idToken = AuthState.jsonDeserialize(authStateJson).getParsedIdToken();
                                    // The claim is taken from additionalClaims; a non-string
                                    // value, such as a number, leaves uuid null.
                                    Object uuidClaim = idToken != null ? idToken.additionalClaims.get("uuid") : null;
                                    if (uuidClaim instanceof String) {
                                        uuid = (String) uuidClaim;
                                    }
                                } catch (Exception ignored) {
                                }
                                if (uuid != null) {
                                    // Bound arguments keep the values out of the SQL text; every
                                    // row with this accountToken gets the same uuid.
                                    supportSQLiteDatabase.execSQL("UPDATE `Account` SET `uuid` = ? WHERE `accountToken` = ?", new String[]{uuid, accountToken});
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                failure = e;
                // closeFinally closes the cursor; on failure, any error from closing is added as
                // suppressed and the original is rethrown.
                throw e;
            } finally {
                CloseableKt.closeFinally(query, failure);
            }
        }
    };
    /**
     * The six manual migrations, in the order declared above.
     */
    private static final List<Migration> migrations = CollectionsKt.listOf(new Migration[]{MIGRATION_3_4, MIGRATION_3_5, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_14_15});
    public static final int $stable = 8;

    /**
     * Auto-migration spec for 11→12; the database callback does nothing and the connection
     * callback only runs the interface default.
     */
    public static final class AutoMigration11To12 implements AutoMigrationSpec {
        public static final int $stable = 0;

        @Override
        public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // No post-migration work needed.
        }

        @Override
        public void onPostMigrate(SQLiteConnection sQLiteConnection) {
            AutoMigrationSpec.super.onPostMigrate(sQLiteConnection);
        }
    }

    /**
     * Same empty hooks as AutoMigration11To12, for 16→17.
     */
    public static final class AutoMigration16To17 implements AutoMigrationSpec {
        public static final int $stable = 0;

        @Override
        public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // No post-migration work needed.
        }

        @Override
        public void onPostMigrate(SQLiteConnection sQLiteConnection) {
            AutoMigrationSpec.super.onPostMigrate(sQLiteConnection);
        }
    }

    /**
     * Same empty hooks, for 9→10.
     */
    public static final class AutoMigration9To10 implements AutoMigrationSpec {
        public static final int $stable = 0;

        @Override
        public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // No post-migration work needed.
        }

        @Override
        public void onPostMigrate(SQLiteConnection sQLiteConnection) {
            AutoMigrationSpec.super.onPostMigrate(sQLiteConnection);
        }
    }

    private CalbeLiaMigrations() {
    }

    public final Migration getMIGRATION_3_4() {
        return MIGRATION_3_4;
    }

    public final Migration getMIGRATION_3_5() {
        return MIGRATION_3_5;
    }

    public final Migration getMIGRATION_4_5() {
        return MIGRATION_4_5;
    }

    public final Migration getMIGRATION_5_6() {
        return MIGRATION_5_6;
    }

    public final Migration getMIGRATION_6_7() {
        return MIGRATION_6_7;
    }

    public final Migration getMIGRATION_14_15() {
        return MIGRATION_14_15;
    }

    public final List<Migration> getMigrations() {
        return migrations;
    }

    public final void common3435(SupportSQLiteDatabase supportSQLiteDatabase) {
        // SQLite's ALTER TABLE cannot change a column's type, so the table is rebuilt by create,
        // copy, drop and rename, in that order, so the new name is free.
        supportSQLiteDatabase.execSQL("CREATE TABLE lastupdate_new (\naccountToken TEXT PRIMARY KEY NOT NULL,\nlastUpdate TEXT NOT NULL)");
        // lastUpdate holds epoch milliseconds and becomes UTC ISO-8601 text; for example 90061000
        // becomes 90061 seconds, one day, one hour, one minute and one second after the epoch.
        supportSQLiteDatabase.execSQL("INSERT INTO lastupdate_new (accountToken, lastUpdate)\nSELECT `accountToken`, strftime('%Y-%m-%dT%H:%M:%SZ', datetime(`lastUpdate` / 1000, 'unixepoch'))\nFROM `LastUpdate`");
        // SQLite table names are case-insensitive, so this drops `LastUpdate`.
        supportSQLiteDatabase.execSQL("DROP TABLE lastupdate");
        supportSQLiteDatabase.execSQL("ALTER TABLE lastupdate_new RENAME TO `LastUpdate`");
        supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN group_id TEXT");
        supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN group_title TEXT");
        supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN auto_grouping INTEGER");
        // trigger is an SQL keyword, so the name is quoted.
        supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN 'trigger' TEXT");
        supportSQLiteDatabase.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN icon TEXT");
    }
}
