@file:JvmName("DatabaseModuleKt")

package eu.calbelia.webapp.di

import androidx.room.Room
import eu.calbelia.webapp.account.AccountDao
import eu.calbelia.webapp.data.CalbeLiaMigrations
import eu.calbelia.webapp.data.dao.AppDatabase
import eu.calbelia.webapp.data.dao.LastUpdateDao
import eu.calbelia.webapp.data.dao.NotificationDao
import eu.calbelia.webapp.data.dao.ParentStudentDao
import eu.calbelia.webapp.data.dao.TimetableDao
import eu.calbelia.webapp.data.timetable.TimetableManager
import eu.calbelia.webapp.data.timetable.local.DatabaseTimetableManager
import eu.calbelia.webapp.permission.WebPermissionsDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.dsl.onClose

/**
 * Koin module that owns the single Room database and exposes its DAOs plus the timetable manager
 * as root-scope singletons.
 */
val databaseModule = module {
    // Every definition below is a Singleton. The database and each DAO are created at most once
    // per Koin root scope and then shared.
    single<AppDatabase> {
        // The file name "calbelia" fixes where data lives on disk. Renaming it starts an empty
        // database and leaves the old file behind.
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "calbelia")
            // When no registered migration covers a version step, Room recreates the schema
            // instead of throwing, and all cached rows are lost. The flag makes it drop all
            // tables.
            .fallbackToDestructiveMigration(true)
            // Registered migrations are tried before the destructive fallback. A missing step in
            // this list therefore wipes data rather than crashing.
            .addMigrations(*CalbeLiaMigrations.INSTANCE.migrations.toTypedArray())
            // Needed because some DAO methods, such as NotificationDao.get and update, are
            // blocking. Without this flag Room throws IllegalStateException when they run on the
            // main thread.
            .allowMainThreadQueries()
            .build()
    } onClose { database ->
        // When Koin drops the singleton, the database connection is closed. The null check
        // tolerates being handed no instance.
        database?.close()
    }
    // Each DAO definition resolves the shared AppDatabase. Registering a DAO without a matching
    // accessor on AppDatabase fails at first resolution, not at startup.
    single<AccountDao> { get<AppDatabase>().accountDao() }
    single<LastUpdateDao> { get<AppDatabase>().lastUpdateDao() }
    single<NotificationDao> { get<AppDatabase>().notificationDao() }
    single<WebPermissionsDao> { get<AppDatabase>().webPermissionsDao() }
    single<TimetableDao> { get<AppDatabase>().timetableDao() }
    single<ParentStudentDao> { get<AppDatabase>().parentStudentDao() }
    // The manager depends on the TimetableDao and ParentStudentDao singletons above, so it reuses
    // the same database; the remaining constructor arguments keep their default values.
    single<TimetableManager> { DatabaseTimetableManager(get(), get()) }
}
