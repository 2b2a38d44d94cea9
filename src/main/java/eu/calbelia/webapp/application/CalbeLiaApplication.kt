/*
 * Sets up the process in a fixed order: logging, then Koin with every module, then a one-time move
 * of old accounts into the database. The migration fetches AccountDao from Koin, so it must run
 * after startKoin.
 */
package eu.calbelia.webapp.application

import android.app.Application
import eu.calbelia.webapp.account.AccountDao
import eu.calbelia.webapp.data.AccountPreferenceMigrationHelper
import eu.calbelia.webapp.di.accountModule
import eu.calbelia.webapp.di.databaseModule
import eu.calbelia.webapp.di.deviceModule
import eu.calbelia.webapp.di.navigationModule
import eu.calbelia.webapp.di.networkModule
import eu.calbelia.webapp.di.notificationModule
import eu.calbelia.webapp.di.permissionModule
import eu.calbelia.webapp.di.preferencesModule
import eu.calbelia.webapp.di.repositoryModule
import eu.calbelia.webapp.di.widgetModule
import eu.calbelia.webapp.di.workModule
import eu.calbelia.webapp.logging.FileLoggingTree
import eu.calbelia.webapp.notification.push.CalbeLiaPushServiceInterface
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import timber.log.Timber

class CalbeLiaApplication : Application(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so it must not be read before onCreate has
     * started Koin.
     */
    val pushService: CalbeLiaPushServiceInterface by inject()

    override fun onCreate() {
        super.onCreate()

        Timber.plant(Timber.DebugTree())
        // The file tree is added only when its initialization succeeds. The debug tree is always
        // added, before Koin starts, so the later steps can log.
        if (FileLoggingTree.initialize(this)) {
            Timber.plant(FileLoggingTree)
        }

        startKoin {
            androidContext(this@CalbeLiaApplication)
            // Lets WorkManager create workers through Koin, so workers can receive injected
            // dependencies.
            workManagerFactory()
            modules(
                accountModule,
                databaseModule,
                deviceModule,
                navigationModule,
                networkModule,
                notificationModule,
                permissionModule,
                preferencesModule,
                repositoryModule,
                widgetModule,
                workModule,
            )
        }

        // Accounts that older versions kept in shared preferences move into the database once.
        AccountPreferenceMigrationHelper(this).run {
            if (isMigrationNecessary()) {
                // Each insert uses OR ABORT, so a duplicate (account, server) throws here and the
                // preferences below are left uncleared.
                getPreviousAccounts().forEach(get<AccountDao>()::insert)
                clearAllAccountRelatedSharedPreferences()
            }
        }
    }
}
