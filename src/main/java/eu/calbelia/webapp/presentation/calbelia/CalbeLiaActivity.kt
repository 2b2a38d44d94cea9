/*
 * Hosts one account's portal in a WebView wrapped in a pull-to-refresh layout, which Compose shows
 * once authentication succeeds. onCreate builds the views and the action dispatcher, starts
 * collecting the auth, download and upload event flows, then calls authViewModel.setup. The
 * SetupSuccess event leads to setUpWebView, which stores the account, builds the WebViewWrapper,
 * injects the access-token cookie and loads the first page. Lifecycle callbacks forward to the
 * wrapper and start or cancel the token check. The companion tracks the open instance and builds
 * the intents that open the portal.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.WebViewCookieHandler
import eu.calbelia.webapp.notification.CalbeLiaNotificationHandler
import eu.calbelia.webapp.permission.AndroidPermissionAdapter
import eu.calbelia.webapp.permission.AndroidPermissionRequesterInterface
import eu.calbelia.webapp.permission.NotificationPermissionRequester
import eu.calbelia.webapp.permission.WebPermissionRequestPresenter
import eu.calbelia.webapp.permission.WebPermissionsAdapter
import eu.calbelia.webapp.permission.WebPermissionsDao
import eu.calbelia.webapp.permission.deliverPermissionResults
import eu.calbelia.webapp.presentation.AllowedUrlChecker
import eu.calbelia.webapp.presentation.BaseActivity
import eu.calbelia.webapp.presentation.calbelia.auth.AuthViewModel
import eu.calbelia.webapp.presentation.calbelia.auth.CalbeLiaAuthEvent
import eu.calbelia.webapp.presentation.download.DownloadMessage
import eu.calbelia.webapp.presentation.download.DownloadSnackbarKt.showDownloadSnackbar
import eu.calbelia.webapp.presentation.download.DownloadSnackbarKt.showOpenFileFailedSnackbar
import eu.calbelia.webapp.presentation.download.DownloadViewModel
import eu.calbelia.webapp.presentation.error.ErrorDialogViewModel
import eu.calbelia.webapp.presentation.upload.UploadMessage
import eu.calbelia.webapp.presentation.upload.UploadViewModel
import eu.calbelia.webapp.presentation.webview.CalbeLiaSwipeRefreshLayout
import eu.calbelia.webapp.presentation.webview.CalbeLiaWebView
import eu.calbelia.webapp.presentation.webview.CalbeLiaWebViewHostState
import eu.calbelia.webapp.presentation.webview.WebViewWrapper
import eu.calbelia.webapp.session.LogoutHandler
import eu.calbelia.webapp.util.BuildConfigWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The portal of one account. The intent names the account (extra "auth", or its local account id)
 * and, as its data, the page to open.
 */
class CalbeLiaActivity : BaseActivity(), AndroidPermissionRequesterInterface {

    /**
     * The first two view models come from Koin and the next three from the platform's default
     * factory.
     */
    private val authViewModel: AuthViewModel by viewModel()
    private val bottomNavigationViewModel: BottomNavigationViewModel by viewModel()
    private val downloadViewModel: DownloadViewModel by viewModels()
    private val uploadViewModel: UploadViewModel by viewModels()
    private val errorDialogViewModel: ErrorDialogViewModel by viewModels()
    /**
     * These dependencies are injected lazily, on first use.
     */
    private val cookieHandler: WebViewCookieHandler by inject()
    private val webPermissionsDao: WebPermissionsDao by inject()
    private val logoutHandler: LogoutHandler by inject()
    private val notificationPermissionRequester: NotificationPermissionRequester by inject()
    private val notificationHandler: CalbeLiaNotificationHandler by inject()

    /**
     * Set only in setUpWebView and null before it, so every use goes through ?. or let.
     */
    var account: Auth? = null
        private set

    /**
     * Created in onCreate before any collector or callback reads them.
     */
    private lateinit var webView: CalbeLiaWebView
    private lateinit var swipeRefreshLayout: CalbeLiaSwipeRefreshLayout
    private lateinit var actionHandler: CalbeLiaActivityActionHandler
    /**
     * This state is shared by the Compose page, the action dispatcher and the progress collector
     * in onCreate.
     */
    private val webViewHostState = CalbeLiaWebViewHostState()

    /**
     * Set up once the account and its access token are known.
     */
    private var webViewWrapper: WebViewWrapper? = null

    /**
     * Each requestAndroidResources call replaces this callback, so only the latest request
     * receives results. The default ignores any result that arrives without a request.
     */
    private var onWebViewPermissionResult: (Array<String>, IntArray) -> Unit = { _, _ -> }

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    private val authorizationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            authViewModel.onAuthorizationResult(result.resultCode, result.data)
        }

    /**
     * The chooser's result code and data go straight to the upload view model.
     */
    private val uploadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            uploadViewModel.onUploadResult(result.resultCode, result.data)
        }

    /**
     * A single permission is requested; the boolean result goes to the download view model.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            Timber.d("Storage permission granted: $granted")
            downloadViewModel.onStoragePermissionResult(granted)
        }

    private val webViewPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            Timber.d("WebView permissions granted: $results")
            // Results are delivered to whichever callback is stored when they arrive.
            results.deliverPermissionResults(onWebViewPermissionResult)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The static reference is set before anything else. onDestroy clears it only if it still
        // points here, so an older portal being destroyed does not clear a newer one.
        instance = this
        enableEdgeToEdge()

        webView = CalbeLiaWebView(this)
        // A refresh only reloads the web view; the spinner is stopped by the progress collector
        // below.
        swipeRefreshLayout = CalbeLiaSwipeRefreshLayout(this).apply {
            addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setWebView(webView)
            setOnRefreshListener { webView.reload() }
        }

        // getWebView returns the web view only once webViewWrapper exists, so actions before setup
        // see null. getAccount reads the account at each call rather than capturing it.
        actionHandler = CalbeLiaActivityActionDispatcher(
            context = this,
            coroutineScope = lifecycleScope,
            bottomNavigationViewModel = bottomNavigationViewModel,
            downloadViewModel = downloadViewModel,
            webViewHostState = webViewHostState,
            getWebView = { webViewWrapper?.let { webView } },
            getAccount = { account },
            startActivity = { startActivity(it) },
            finish = { finish() },
            showPleaseTryAgain = { Toast.makeText(this, R.string.portal_please_try_again, Toast.LENGTH_LONG).show() },
        )

        // The page's BackHandler is disabled, so back presses arrive here and go back through the
        // web view's history.
        onBackPressedDispatcher.addCallback(this) {
            actionHandler.handle(CalbeLiaActivityAction.BackPressed)
        }

        // The auth state is collected as Compose state, so the web view appears when
        // isAuthenticated turns true.
        setContent {
            val authUiState by authViewModel.uiState.collectAsState()
            CalbeLiaActivityPage(
                handler = actionHandler,
                bottomNavigationModel = bottomNavigationViewModel,
                downloadModel = downloadViewModel,
                errorModel = errorDialogViewModel,
                state = webViewHostState,
            ) {
                // The web view is shown once the account's session is set up.
                if (authUiState.isAuthenticated) {
                    // The factory returns the layout built in onCreate, so the same web view is
                    // kept rather than recreated.
                    AndroidView(factory = { swipeRefreshLayout }, modifier = Modifier.fillMaxSize())
                }
            }
        }

        // All four collectors run in lifecycleScope, end when the activity is destroyed, and are
        // launched before authViewModel.setup is called.
        lifecycleScope.launch {
            authViewModel.events.collect { handleAuthEvent(it) }
        }
        lifecycleScope.launch {
            downloadViewModel.messages.collect { handleDownloadMessage(it) }
        }
        lifecycleScope.launch {
            uploadViewModel.messages.collect { handleUploadMessage(it) }
        }
        lifecycleScope.launch {
            // A pull-to-refresh ends when the page has loaded.
            snapshotFlow { webViewHostState.progress }.collect {
                // Only a progress of 100 stops the spinner; any lower value leaves it running.
                if (it == 100) swipeRefreshLayout.isRefreshing = false
            }
        }

        // Setup results come back as events through handleAuthEvent.
        authViewModel.setup(intent, savedInstanceState)

        // The portal receives the permission's result (request code 1), so it asks here.
        notificationPermissionRequester.requestPermissionIfNecessary(this)
        // A tapped notification hands over its id: it is read now.
        val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)
        val localAccountId = intent.getStringExtra(EXTRA_LOCAL_ACCOUNT_ID)
        // -1 stands for a missing id. Both extras are present only in intents from
        // getNotificationIntent; createIntent, for example, sets neither, so nothing is marked
        // read.
        if (notificationId != -1 && localAccountId != null) {
            // Marking the notification read runs on the IO dispatcher, off the main thread.
            lifecycleScope.launch(Dispatchers.IO) { notificationHandler.onMarkRead(notificationId, localAccountId) }
        }
    }

    private fun handleAuthEvent(event: CalbeLiaAuthEvent) {
        when (event) {
            is CalbeLiaAuthEvent.SetupSuccess -> setUpWebView(event.account, event.token, event.intent, event.savedInstanceState)

            is CalbeLiaAuthEvent.Authenticated -> {
                // The new token replaces the cookie for the account's base URL, and the page
                // reloads only when the event asks for it.
                cookieHandler.injectAccessTokenCookie(event.token, event.account.calbeliaBaseUrl())
                if (event.shouldReload) webViewWrapper?.reload()
            }

            is CalbeLiaAuthEvent.Reauthenticated -> {
                // The cookie is set only if an account is already known; the original URL is
                // loaded either way.
                account?.let { cookieHandler.injectAccessTokenCookie(event.token, it.calbeliaBaseUrl()) }
                actionHandler.handle(CalbeLiaActivityAction.LoadUrl(event.originalUrl))
            }

            is CalbeLiaAuthEvent.LaunchAuthRequest -> authorizationLauncher.launch(event.intent)

            is CalbeLiaAuthEvent.Error -> errorDialogViewModel.showError(event.authError)

            // A cancel leaves the page and session unchanged.
            CalbeLiaAuthEvent.AuthCanceled -> Timber.i("Authentication canceled, the page stays as it is")

            // A failed authentication ends the portal and reports an invalid login to the caller.
            CalbeLiaAuthEvent.AuthFailed -> finishWithInvalidLogin()

            // The session is gone: the account is deactivated, so the next start asks for a login.
            CalbeLiaAuthEvent.UnexpectedLogout -> {
                logoutHandler.onUnexpectedLogout()
                finishWithInvalidLogin()
            }
        }
    }

    /**
     * The order of steps matters: the account is stored first, the wrapper is created and its
     * onCreate runs, then the cookie is injected, the bottom navigation is set up, and finally a
     * page is loaded.
     */
    private fun setUpWebView(account: Auth, token: String, intent: Intent, savedInstanceState: Bundle?) {
        this.account = account
        Timber.d("Opening the portal of $account at ${intent.data}")

        // The app's name and version follow the WebView's own user agent, which keeps the Chrome
        // version that tells whether video conferences can run in the app.
        val userAgent = "${webView.settings.userAgentString} CalbeLia/${BuildConfigWrapper.VERSION_NAME}"
        // The activity serves as both context and permission requester for the Android permission
        // adapter. The web permission adapter reads this.account's local id at each call, not at
        // construction.
        val wrapper = WebViewWrapper(
            webView = webView,
            userAgent = userAgent,
            actionHandler = actionHandler,
            errorReporter = errorDialogViewModel,
            appAuthHttpErrorHandler = authViewModel,
            accountManager = accountManager,
            account = account,
            savedInstanceState = savedInstanceState,
            uploadController = uploadViewModel.fileUploadController,
            downloadHandler = downloadViewModel.downloadHandler,
            androidPermissionAdapter = AndroidPermissionAdapter(this, this),
            webPermissionAdapter = WebPermissionsAdapter(
                WebPermissionRequestPresenter(this),
                webPermissionsDao,
            ) { this.account?.localAccountId },
            coroutineScope = lifecycleScope,
            connectivityManager = getSystemService(ConnectivityManager::class.java),
            cookieHandler = cookieHandler,
        )
        // From here on, the lifecycle callbacks and getWebView see the wrapper.
        webViewWrapper = wrapper
        wrapper.onCreate()
        // The web view's day or night theme follows the current configuration's uiMode.
        webView.updateDayNightTheme(resources.configuration.uiMode)

        // The session cookie goes in after the wrapper has set up the account's stored cookies.
        cookieHandler.injectAccessTokenCookie(token, account.calbeliaBaseUrl())
        // The dynamic bottom navigation is requested only once the account is known.
        actionHandler.handle(CalbeLiaActivityAction.SetupDynamicBottomNavigation)

        // A restored web view shows its own page; otherwise the intent's page or the portal's home.
        if (webView.url == null) {
            // If the intent has no data, the account's home URL is loaded.
            webView.loadUrl(intent.data?.toString() ?: AllowedUrlChecker.getHomeUrl(account))
        }
        // If the activity is already started, onStart's token check has run before setup, so it is
        // started again here. Otherwise onStart will start it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            authViewModel.startTokenCheck()
        }
    }

    /**
     * Returns to the starting screen, which asks for the login again.
     */
    private fun finishWithInvalidLogin() {
        // The "username" extra carries the whole Auth object, and only when an account is set.
        val result = Intent().putExtra("invalidLogin", true)
        account?.let { result.putExtra("username", it) }
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    private fun handleDownloadMessage(message: DownloadMessage) {
        // The content view anchors the download snackbars.
        val view = findViewById<View>(android.R.id.content)
        when (message) {
            // The answer comes back through storagePermissionLauncher to
            // onStoragePermissionResult.
            DownloadMessage.RequestStoragePermission ->
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            is DownloadMessage.ShowError -> errorDialogViewModel.showError(message.error)

            is DownloadMessage.ShowSnackbar -> showDownloadSnackbar(view, message.message.stringRes)

            DownloadMessage.OpenFileFailed -> showOpenFileFailedSnackbar(view)
        }
    }

    private fun handleUploadMessage(message: UploadMessage) {
        when (message) {
            is UploadMessage.LaunchChooser -> {
                // launch throws ActivityNotFoundException when no app can handle the chooser
                // intent, and the view model is told.
                try {
                    uploadLauncher.launch(message.intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "No file chooser")
                    uploadViewModel.onChooserLaunchFailed()
                }
            }

            is UploadMessage.ShowError -> Toast.makeText(this, message.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun requestAndroidResources(resources: List<String>, callback: (Array<String>, IntArray) -> Unit) {
        // The callback is stored before launching. With an empty list nothing is launched and
        // the callback is never called.
        onWebViewPermissionResult = callback
        // Each resource string is passed to the multiple-permission launcher as one array.
        if (resources.isNotEmpty()) {
            webViewPermissionLauncher.launch(resources.toTypedArray())
        }
    }

    override fun onStart() {
        super.onStart()
        // The token check runs only between onStart and onStop.
        authViewModel.startTokenCheck()
    }

    override fun onResume() {
        super.onResume()
        // Before setup the wrapper is null, so these lifecycle calls do nothing.
        webViewWrapper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webViewWrapper?.onPause()
    }

    override fun onStop() {
        // The token check is cancelled before the super call.
        authViewModel.cancelTokenCheck()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The account is saved under the same key as EXTRA_AUTH.
        super.onSaveInstanceState(outState)
        // The web view's state is restored only for the same account.
        account?.let { outState.putSerializable("auth", it) }
        webViewWrapper?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The wrapper is torn down before the static reference is cleared.
        webViewWrapper?.onDestroy()
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_AUTH = "auth"
        private const val EXTRA_LOCAL_ACCOUNT_ID = "EXTRA_LOCAL_ACCOUNT_ID"
        const val EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID"

        /**
         * The portal that is open, if any; a logout closes it.
         */
        var instance: Activity? = null
            private set

        /**
         * A null uri leaves the intent without data, so setUpWebView opens the home page.
         */
        fun createIntent(context: Context, auth: Auth, uri: Uri? = null): Intent =
            Intent(context, CalbeLiaActivity::class.java)
                .putExtra(EXTRA_AUTH, auth)
                .setData(uri)

        /**
         * The account is named by its local id instead of an Auth extra.
         */
        fun createAccountUrlIntent(context: Context, uri: Uri, localAccountId: String): Intent =
            Intent(context, CalbeLiaActivity::class.java)
                .putExtra(EXTRA_LOCAL_ACCOUNT_ID, localAccountId)
                .setData(uri)

        /**
         * The notification id lets onCreate mark that notification read.
         */
        fun getNotificationIntent(context: Context, uri: Uri, notificationId: Int, localAccountId: String): Intent =
            createAccountUrlIntent(context, uri, localAccountId)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)

        /**
         * Opens the account's notifications overview page.
         */
        fun createNotificationOverviewIntent(context: Context, account: Auth): Intent =
            createAccountUrlIntent(context, Uri.parse(AllowedUrlChecker.getNotificationsUrl(account)), account.localAccountId)
    }
}
