package eu.calbelia.webapp

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.Before
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.Shadows.shadowOf
import standin.server.NotificationRoutes
import standin.server.PortalServer

/**
 * Base of the notification and device tests: WorkManager under its test driver (Android's scheduler),
 * notifications allowed, and users signed in with tokens the stand-in server issued.
 */
abstract class SignedInTest : AppTest() {
    protected val portal = "portal.school.example"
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

    /** [user] signs in: the app stores the account with the tokens the server issued for its code, as the login does. */
    protected fun signIn(user: String): Auth {
        server.addUser(portal, user, "uuid-$user")
        val base = "https://$portal${PortalServer.AUTH_BASE}"
        val verifier = "v".repeat(43)
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val redirect = Uri.encode(server.redirectUri)
        val authorize = URL("$base/authorize?client_id=${server.clientId}&redirect_uri=$redirect&response_type=code" +
            "&code_challenge=$challenge&code_challenge_method=S256&username=$user").openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val code = Uri.parse(authorize.getHeaderField("Location")).getQueryParameter("code")!!
        val token = URL("$base/token").openConnection() as HttpURLConnection
        token.doOutput = true
        token.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token.outputStream.use {
            it.write("grant_type=authorization_code&code=$code&code_verifier=$verifier&redirect_uri=$redirect&client_id=${server.clientId}".toByteArray())
        }
        val json = JSONObject(token.inputStream.reader().readText())
        val config = AuthorizationServiceConfiguration(Uri.parse("$base/authorize"), Uri.parse("$base/token"))
        val request = TokenRequest.Builder(config, server.clientId).setAuthorizationCode(code)
            .setRedirectUri(Uri.parse(server.redirectUri)).setCodeVerifier(verifier).build()
        val state = AuthState(config).apply { update(TokenResponse.Builder(request).fromResponseJson(json).build(), null) }
        return runBlocking { accounts.store(accounts.findOrCreate(user, portal), state) }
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
