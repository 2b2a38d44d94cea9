package eu.calbelia.webapp

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.notification.NotificationHandler
import eu.calbelia.webapp.notification.NotificationUpdater
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import standin.server.PortalServer

/**
 * Base of the tests that run the app: the application (and with it Koin) is created for each test,
 * the stand-in server is shared and reset.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    protected val app: Application get() = ApplicationProvider.getApplicationContext()
    protected val server: PortalServer = PortalServer.get()
    protected val portal = "portal.school.example"

    protected inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Before
    fun resetServer() = server.reset()

    /**
     * A compose rule for screens whose view model sets its state from an IO thread: composition runs on the test's thread
     * only, as on Android's main thread, where the default rule resumes it on whichever thread changes the state.
     * The screen then collects the view model's state only when the rule's clock advances, which waitUntil does and
     * waitForIdle does not: what an action changes in the view model is awaited with waitUntil.
     */
    @OptIn(ExperimentalTestApi::class)
    protected fun composeOnTestThread() = createEmptyComposeRule(StandardTestDispatcher())

    /** The process ends: Android clears the screens' view models, which stops their work, then Koin stops. */
    @After
    fun stopApp() {
        val stores = Stage.entries.flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }
            .mapNotNull { (it as? ComponentActivity)?.viewModelStore }
        val work = stores.flatMap { store -> store.keys().mapNotNull { store[it]?.viewModelScope?.coroutineContext?.job } }
        stores.forEach { it.clear() }
        // The app's singletons launch work of their own, such as the first notification sync of a sign-in, which writes its time.
        val background = listOf(koin<AccountManager>(), koin<NotificationUpdater>(), koin<NotificationHandler>())
            .map { (it as CoroutineScope).coroutineContext.job }
        // A screen's query or the app's write that runs on an IO thread ends before Koin closes the database under it.
        waitFor("the screens' and the app's work to stop") { work.all { it.isCompleted } && background.all { it.children.none() } }
        stopKoin()
    }

    /** The host's part: a browser is installed, which AppAuth needs for the authorization. */
    protected fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("cafe"))
        })
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** Runs the main looper until [done], giving the app's background work time to finish. */
    protected fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [user] signed in at the stand-in for [scope] (the code flow as the login's browser and AppAuth run it); the app stores the account. */
    protected fun signIn(user: String, scope: String = "openid profile"): Auth {
        server.addUser(portal, user, "uuid-$user")
        val base = "https://$portal${PortalServer.AUTH_BASE}"
        val config = AuthorizationServiceConfiguration(Uri.parse("$base/authorize"), Uri.parse("$base/token"))
        val request = AuthorizationRequest.Builder(config, server.clientId, ResponseTypeValues.CODE, Uri.parse(server.redirectUri))
            .setScope(scope).build()
        val authorize = URL("${request.toUri()}&username=$user").openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(authorize.getHeaderField("Location"))).build()
        val exchange = response.createTokenExchangeRequest()
        val token = URL("$base/token").openConnection() as HttpURLConnection
        token.doOutput = true
        token.outputStream.write((exchange.requestParameters + ("client_id" to server.clientId))
            .map { "${it.key}=${Uri.encode(it.value)}" }.joinToString("&").toByteArray())
        val state = AuthState(response, null).apply { update(TokenResponse.Builder(exchange).fromResponseJsonString(token.inputStream.reader().readText()).build(), null) }
        val accounts = koin<AccountManager>()
        return runBlocking { accounts.store(accounts.findOrCreate(user, portal), state) }
    }

    /** An account stored as the login stores it, with an empty auth state. */
    protected fun stored(user: String, server: String = portal, active: Boolean = true): Auth {
        val accounts = koin<AccountManager>()
        return runBlocking { accounts.store(accounts.findOrCreate(user, server), AuthState()) }.also { if (!active) accounts.deactivate(it) }
    }

    /** Takes the activities started so far until one [matching] is started. */
    protected open fun started(matching: (Intent) -> Boolean): Intent {
        var next: Intent? = null
        waitFor("an activity to start") { next = shadowOf(app).nextStartedActivity; next?.let(matching) == true }
        return next!!
    }

    protected fun started(activity: Class<*>) = started { it.component?.className == activity.name }
}
