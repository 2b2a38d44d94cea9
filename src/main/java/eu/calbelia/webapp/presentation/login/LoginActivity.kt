/*
 * Runs the login screen: it creates an AppAuth AuthorizationService and an activity-result
 * launcher, then hands both, plus a navigation callback, to LoginViewModel. The page is drawn from
 * the view model's UI state. Intents that reach the activity, whether at creation or later, go to
 * the view model, and results from launched authorization activities return through the launcher.
 * Once the view model reports an Auth, the activity starts the next screen and finishes.
 */
package eu.calbelia.webapp.presentation.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.BaseActivity
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

import net.openid.appauth.AuthorizationService

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class LoginActivity : BaseActivity() {
    private lateinit var authorizationService: AuthorizationService
    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Each activity instance gets its own service, which is disposed in onDestroy.
        authorizationService = AuthorizationService(applicationContext)

        // Registration has to happen before the activity starts, so it is done in onCreate. The
        // callback reads viewModel only when a result arrives, which is why it can be registered
        // before viewModel is assigned.
        val authorizationResultLauncher = this.registerAuthorizationActivityResult()

        viewModel = getViewModel(
            parameters = {
                parametersOf(
                    authorizationService,
                    authorizationResultLauncher,
                    { auth: Auth -> navigateToCalbeLiaActivity(auth) }
                )
            }
        )
        // Koin passes the parameters only when it creates the view model; one kept over a
        // configuration change still holds the destroyed activity's.
        viewModel.attach(authorizationService, authorizationResultLauncher) { auth -> navigateToCalbeLiaActivity(auth) }

        // The view model receives the launching intent on every onCreate.
        intent?.let { viewModel.handleIntent(it) }

        setContent {
            val uiState by viewModel.uiState.collectAsState()

            CalbeLiaAppTheme {
                LoginPage(
                    state = uiState,
                    onAction = viewModel::handleAction,
                    navigateUp = { finish() }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        authorizationService.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent means later getIntent calls return it instead of the original
        // one.
        setIntent(intent)
        viewModel.handleIntent(intent)
    }

    fun navigateToCalbeLiaActivity(auth: Auth) {
        // Finishing removes the login screen from the back stack, so Back does not return to it.
        startCalbeLiaActivity(auth)
        finish()
    }

    fun registerAuthorizationActivityResult(): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            viewModel.handleAuthorizationActivityResult(result)
        }

    companion object {
        const val EXTRA_SERVER = "EXTRA_SERVER"
        const val EXTRA_ACCOUNT = "EXTRA_ACCOUNT"

        const val BUNDLE_INVALID_LOGIN = "invalidLogin"
        const val BUNDLE_ERROR = "error"

        fun createIntent(context: Context, server: String): Intent =
            Intent(context, LoginActivity::class.java).apply {
                putExtra(EXTRA_SERVER, server)
            }

        /**
         * Extras are added only when invalidLogin is true, and null values are skipped. For
         * example, passing invalidLogin = false with every string set still produces an intent
         * with no extras.
         */
        fun createIntent(context: Context, invalidLogin: Boolean, account: String?, server: String?, error: String?): Intent {
            val intent = Intent(context, LoginActivity::class.java)

            if (invalidLogin) {
                intent.putExtra(BUNDLE_INVALID_LOGIN, true)
                account?.let { intent.putExtra(EXTRA_ACCOUNT, it) }
                server?.let { intent.putExtra(EXTRA_SERVER, it) }
                error?.let { intent.putExtra(BUNDLE_ERROR, it) }
            }
            return intent
        }
    }
}
