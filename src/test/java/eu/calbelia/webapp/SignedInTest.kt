package eu.calbelia.webapp

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import org.junit.Before
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.Shadows.shadowOf
import standin.server.NotificationRoutes

/**
 * Base of the notification and device tests: WorkManager under its test driver (Android's scheduler),
 * notifications allowed, and users signed in with tokens the stand-in server issued.
 */
abstract class SignedInTest : AppTest() {
    protected val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    protected val accounts get() = koin<AccountManager>()

    @Before
    fun hostParts() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS, // work runs off the main thread, as on Android
        )
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The portal gets a notification for [user]; returns its id. */
    protected fun addNotification(user: String, vararg fields: Pair<String, Any>) = NotificationRoutes.add(portal, user, mapOf(*fields))

    protected fun note(id: Int) = NotificationRoutes.notifications().single { it.id() == id }

    /** Android's scheduler with the network up: enqueued work runs once its constraints are met, until [done] and no work runs. */
    protected fun runWork(what: String, done: () -> Boolean) {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val work = WorkManager.getInstance(app)
        waitFor(what) {
            work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().forEach { runCatching { driver.setAllConstraintsMet(it.id) } }
            done() && work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isEmpty()
        }
    }

    protected fun shown(account: Auth, id: Int): Notification? = notifications.getNotification(account.localAccountId, id)

    protected fun title(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
}
