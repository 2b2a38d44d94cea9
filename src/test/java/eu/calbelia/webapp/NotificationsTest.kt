/*
 * Runs the notification features against the test portal server for a signed-in account. A push
 * makes the app fetch the account's notifications and show them grouped by portal group,
 * ungrouped, or as messenger rooms. Taps, swipes and read pushes then mark them read on the server
 * or clear them on the phone. push builds a Firebase RemoteMessage carrying the account's local id
 * as accountToken and hands it directly to the messaging service. Each test then waits through
 * runWork until the expected notifications appear. synced lets the first-sync fetching
 * notification go away before anything is counted. Later tests cover periodic polling, logout on a
 * revoked session and the notification permission prompt.
 */
package eu.calbelia.webapp

import android.Manifest
import android.app.AlertDialog
import android.app.Notification
import android.content.DialogInterface
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.notification.push.CalbeLiaHmsMessageService
import eu.calbelia.webapp.notification.push.MessagingService
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.login.LoginActivity
import java.time.OffsetDateTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push, showing, tapping, marking read, polling and the permission prompt, against the stand-in portal. */
class NotificationsTest : SignedInTest() {
    /**
     * The fetching notification is told apart per account by its subtext, which is the account's
     * string form.
     */
    private fun fetching(account: Auth) =
        notifications.allNotifications.any { title(it) == app.getString(R.string.fetching_notifications) && it.extras.getString(Notification.EXTRA_SUB_TEXT) == account.toString() }

    /** Signs in and lets the first sync finish. */
    private fun synced(user: String) = signIn(user).also { account -> runWork("the first sync") { !fetching(account) } }

    /** The host's part: Firebase delivers a data message to the app's messaging service. */
    private fun push(account: Auth, vararg data: Pair<String, String>) {
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-${data.size}")
            .addData("accountToken", account.localAccountId)
        data.forEach { (k, v) -> message.addData(k, v) }
        // The service is created through Robolectric and receives the message directly, as from
        // Firebase.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(message.build())
    }

    /**
     * A room's notification id is the hash of "room@localAccountId", so each room of each account
     * has one notification.
     */
    private fun room(account: Auth, room: String) = shown(account, "$room@${account.localAccountId}".hashCode())

    /**
     * Every forum post shares groupId forum-7 and the url /calbelia/forum/7, so posts group
     * together and open the same page.
     */
    private fun forumPost(user: String, title: String) = addNotification(user, "type" to "forum", "title" to title,
        "message" to "Maths forum", "groupId" to "forum-7", "groupMessage" to "Maths forum", "url" to "/calbelia/forum/7")

    /**
     * Chat items share the messenger type and room-1, so they collect into one room notification.
     */
    private fun chat(user: String, text: String) = addNotification(user, "type" to "messenger", "title" to "Bob: $text",
        "trigger" to "Bob", "groupId" to "room-1", "groupMessage" to "Room 1")

    @Test
    fun `a push message fetches the notifications and shows portal groups, ungrouped ones and messenger rooms`() {
        val alice = synced("alice")
        val post1 = forumPost("alice", "First post")
        val post2 = forumPost("alice", "Second post")
        val mail = addNotification("alice", "type" to "mail", "title" to "Hello", "message" to "Mail")
        chat("alice", "hi")
        chat("alice", "there")
        push(alice)

        runWork("the notifications") { room(alice, "room-1") != null && shown(alice, mail) != null }
        val posts = listOf(post1, post2).map { shown(alice, it)!! }
        // The group key is groupId@localAccountId, which keeps the same group apart between
        // accounts.
        assertEquals(listOf("forum-7@${alice.localAccountId}"), posts.map { it.group }.distinct())
        val summaries = notifications.allNotifications.filter { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }
        // Only the forum group gets a summary; the mail and the room add none.
        assertEquals(listOf(posts[0].group), summaries.map { it.group })
        assertNull(shown(alice, mail)!!.group)
        // The room notification uses MessagingStyle, with one message for each chat item, in
        // order.
        val messages = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(room(alice, "room-1")!!)!!.messages
        assertEquals(listOf("hi", "there"), messages.map { it.text.toString() })
        assertEquals(5, notifications.size()) // two posts, their summary, the mail, the room, nothing else
    }

    @Test
    fun `a Huawei push message is handled the same way`() {
        val alice = synced("alice")
        val mail = addNotification("alice", "type" to "mail", "title" to "Hello")
        Robolectric.buildService(CalbeLiaHmsMessageService::class.java).create().get()
            .onMessageReceived(com.huawei.hms.push.RemoteMessage("h1", """{"accountToken":"${alice.localAccountId}"}"""))
        runWork("the notification") { shown(alice, mail) != null }
    }

    @Test
    fun `tapping a notification opens the portal at its page and marks it read`() {
        val alice = synced("alice")
        val post = forumPost("alice", "First post")
        val other = forumPost("alice", "Second post") // the same page
        push(alice)
        runWork("the notifications") { shown(alice, other) != null }

        // savedIntent is the activity intent inside the PendingIntent: the post's url made
        // absolute on the portal host.
        val tap = shadowOf(shown(alice, post)!!.contentIntent).savedIntent
        assertEquals(Uri.parse("https://$portal/calbelia/forum/7"), tap.data)
        // Opening the portal with that intent marks the post read. The other post on the same page
        // stays unread, so marking goes by notification, not by page.
        Robolectric.buildActivity(CalbeLiaActivity::class.java, tap).setup()
        runWork("the server to mark it read") { note(post).read }
        assertNull(shown(alice, post))
        assertFalse(note(other).read)
    }

    @Test
    fun `swiping a notification or a messenger room marks it read on the server, and so does the badge`() {
        val alice = synced("alice")
        val post = forumPost("alice", "First post")
        val chats = listOf(chat("alice", "hi"), chat("alice", "there"))
        push(alice)
        runWork("the notifications") { shown(alice, post) != null && room(alice, "room-1") != null }

        // Sending the delete intents acts as the user's swipes; the room's swipe must mark every
        // chat message of the room read.
        shown(alice, post)!!.deleteIntent.send()
        room(alice, "room-1")!!.deleteIntent.send()
        runWork("the server to mark them read") { note(post).read && chats.all { note(it).read } }
        // The badge is fetched as the page would fetch it, with the single access token as cookie;
        // 0 means nothing in the messenger is unread.
        val badge = java.net.URL("https://$portal/calbelia/messenger/api/badge").openConnection()
        badge.setRequestProperty("Cookie", "CalbeLiaAccessToken=${server.accessTokens().single().value}")
        assertEquals("""{"badge":0}""", badge.getInputStream().reader().readText())
    }

    @Test
    fun `read and read-all push messages clear notifications on the phone`() {
        val alice = synced("alice")
        val posts = listOf(forumPost("alice", "First post"), forumPost("alice", "Second post"))
        val mail = addNotification("alice", "type" to "mail", "title" to "Hello", "date" to "2020-01-01T10:00:00Z")
        push(alice)
        runWork("the notifications") { (posts + mail).all { shown(alice, it) != null } }

        // A read push names one notification id, and that notification is gone before push
        // returns; the others stay.
        push(alice, "read" to "$mail")
        assertNull(shown(alice, mail))
        assertNotNull(shown(alice, posts[0]))

        posts.forEach { note(it).read = true } // read in the browser
        // readAt lies one minute ahead, so every notification is dated before it, including the
        // mail from 2020; the phone must end with none shown.
        val now = OffsetDateTime.now().plusMinutes(1).toString()
        push(alice, "read" to "0", "readAt" to now, "read_at" to now)
        runWork("the phone to clear them") { notifications.size() == 0 }
    }

    @Test
    fun `an added account polls for notifications, with the fetching notification during its first sync`() {
        val alice = signIn("alice")
        // Right after sign-in the fetching notification shows, until the first sync ends.
        assertTrue(fetching(alice))
        runWork("the first sync") { !fetching(alice) }

        val mail = addNotification("alice", "type" to "mail", "title" to "Hello")
        // Polling is unique work named after the account's local id, and exactly one such work
        // must exist.
        val polling = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork("work_polling_notification_update:${alice.localAccountId}").get().single()
        // Marking the period as elapsed makes the test WorkManager run the poll now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(polling.id)
        runWork("the next poll") { shown(alice, mail) != null }
    }

    @Test
    fun `a revoked session found by a background fetch signs the account out and offers the login`() {
        val alice = synced("alice")
        server.accessTokens().forEach { server.revoke(it.value) }
        push(alice)

        runWork("the logout") { !accounts.isActive(alice) }
        // The sign-in notification is looked up under the id Int.MAX_VALUE.
        val signIn = shown(alice, Int.MAX_VALUE)
        assertEquals(app.getString(R.string.notification_sign_in), title(signIn))
        // Its tap opens LoginActivity with the account name and the portal server filled in.
        val login = shadowOf(signIn!!.contentIntent).savedIntent
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals("alice", login.getStringExtra(LoginActivity.EXTRA_ACCOUNT))
        assertEquals(portal, login.getStringExtra(LoginActivity.EXTRA_SERVER))
    }

    @Test
    fun `the portal asks for the notification permission, after the rationale when Android wants one`() {
        val alice = synced("alice")
        // With the permission denied and no rationale wanted, the portal asks Android at once,
        // with request code 1.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val first = Robolectric.buildActivity(CalbeLiaActivity::class.java, CalbeLiaActivity.createIntent(app, alice)).setup().get()
        shadowOf(first).lastRequestedPermission.let {
            assertEquals(1, it.requestCode)
            assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), it.requestedPermissions)
        }

        // Once Android wants a rationale, a non-cancelable dialog comes first, and the permission
        // is requested only after its positive button.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val second = Robolectric.buildActivity(CalbeLiaActivity::class.java, CalbeLiaActivity.createIntent(app, alice)).setup().get()
        assertNull(shadowOf(second).lastRequestedPermission)
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(shadowOf(rationale).isCancelable)
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The request follows the click on the main looper, so the looper is idled before
        // checking.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(second).lastRequestedPermission.requestCode)
    }
}
