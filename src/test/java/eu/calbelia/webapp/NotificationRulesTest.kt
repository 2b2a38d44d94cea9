/*
 * Checks two rules the notification jobs depend on. The first is how push data maps become
 * mark-read and mark-all-read messages. The second is how NotificationUpdateWorker acts on its run
 * attempt count and its fallback flag. fetch builds the worker through Koin's worker factory with
 * the account id and the flag as input. It sets the attempt number directly instead of letting
 * WorkManager retry, then runs doWork to completion. generic looks for the
 * new-notifications-available notification of one account.
 */
package eu.calbelia.webapp

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.notification.MarkAllReadNotification
import eu.calbelia.webapp.notification.MarkReadNotification
import eu.calbelia.webapp.notification.NotificationUpdateWorker
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.workmanager.factory.KoinWorkerFactory

/** The rules the notification jobs rest on: push data, and the fetch worker's retries and fallback notification. */
class NotificationRulesTest : SignedInTest() {
    /**
     * Each call checks one attempt on its own: 0 is the first run, and 2 is the third and last.
     */
    private fun fetch(account: Auth, attempt: Int, fallback: Boolean) = runBlocking {
        TestListenableWorkerBuilder<NotificationUpdateWorker>(app).setWorkerFactory(KoinWorkerFactory())
            .setRunAttemptCount(attempt)
            .setInputData(workDataOf("work_input_local_account_id" to account.localAccountId, "fallback_notifications" to fallback))
            .build().doWork()
    }

    /**
     * The fallback notification is recognised by its title together with a subText equal to the
     * account's string form.
     */
    private fun generic(account: Auth) =
        notifications.allNotifications.any { title(it) == app.getString(R.string.new_notifications_available) && it.extras.getString("android.subText") == account.toString() }

    @Test
    fun `read pushes name one notification, read-all pushes need read 0 and both dates`() {
        val at = "2025-03-01T12:00:00+01:00"
        // read must parse as an integer and accountToken must be present; otherwise fromMap gives
        // null.
        assertEquals(MarkReadNotification(12, "7"), MarkReadNotification.fromMap(mapOf("read" to "12", "accountToken" to "7")))
        assertNull(MarkReadNotification.fromMap(mapOf("read" to "twelve", "accountToken" to "7")))
        assertNull(MarkReadNotification.fromMap(mapOf("read" to "12")))
        // A read-all needs read equal to 0 and both readAt and read_at as valid offset date-times.
        // Another read value, a missing key or an unparsable date gives null.
        val all = MarkAllReadNotification.fromMap(mapOf("read" to "0", "readAt" to at, "read_at" to at, "accountToken" to "7"))!!
        assertEquals(OffsetDateTime.parse(at) to "7", all.readAt to all.localAccountId)
        assertNull(MarkAllReadNotification.fromMap(mapOf("read" to "3", "readAt" to at, "read_at" to at, "accountToken" to "7")))
        assertNull(MarkAllReadNotification.fromMap(mapOf("read" to "0", "readAt" to at, "accountToken" to "7")))
        assertNull(MarkAllReadNotification.fromMap(mapOf("read" to "0", "readAt" to "yesterday", "read_at" to "yesterday", "accountToken" to "7")))
    }

    @Test
    fun `a failing fetch is retried twice, then gives up with the generic notification when fallbacks were asked for`() {
        // bob is stored for nowhere.example with an empty AuthState, so a fetch for him cannot
        // reach a server.
        val bob = runBlocking { accounts.store(accounts.findOrCreate("bob", "nowhere.example"), AuthState()) }
        // Attempts 0 and 1 ask for a retry and attempt 2 fails. Only with fallback set does that
        // final failure post the generic notification.
        assertTrue(fetch(bob, 0, fallback = true) is ListenableWorker.Result.Retry)
        assertTrue(fetch(bob, 2, fallback = false) is ListenableWorker.Result.Failure)
        assertTrue(!generic(bob))
        assertTrue(fetch(bob, 2, fallback = true) is ListenableWorker.Result.Failure)
        assertTrue(generic(bob))
    }

    @Test
    fun `a refused session fails the fetch at once, and a good fetch hides both fallback notifications`() {
        val alice = signIn("alice")
        // A successful fetch on the last attempt returns Success and leaves neither the fetching
        // nor the generic notification behind.
        assertTrue(fetch(alice, 2, fallback = true) is ListenableWorker.Result.Success)
        assertTrue(notifications.size() == 0)
        server.accessTokens().forEach { server.revoke(it.value) }
        // Once the session is revoked, even attempt 0 fails outright instead of asking for a
        // retry.
        assertTrue(fetch(alice, 0, fallback = true) is ListenableWorker.Result.Failure)
    }
}
