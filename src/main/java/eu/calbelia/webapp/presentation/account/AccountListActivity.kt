/*
 * Shows the saved accounts in a Compose page and turns each user action from that page into
 * navigation or a view-model call. AccountListPage receives the view model's current state and
 * sends every AccountAction back through handleAccountNavigationEvent. Dialog actions go to the
 * view model, and navigation actions start other screens. Missing permissions are checked again in
 * each onResume, so returning from the system settings screen updates the page.
 */
package eu.calbelia.webapp.presentation.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import eu.calbelia.webapp.presentation.BaseActivity
import eu.calbelia.webapp.presentation.legal.LegalActivity
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AccountListActivity : BaseActivity() {

    companion object {
        const val TAG = "AccountActivity"

        fun createIntent(context: Context): Intent {
            return Intent(context, AccountListActivity::class.java)
        }
    }

    private val viewModel by viewModel<AccountListViewModel>()

    /**
     * Covers each AccountAction case, so a new action type will not compile until it gets a branch
     * here.
     */
    private fun handleAccountNavigationEvent(action: AccountAction) {
        when (action) {
            is AccountAction.StartCalbeLiaActivity -> loginWithAccountOnClickHandler(action.accountState)
            is AccountAction.StartLoginActivity -> startLoginActivity(true)
            is AccountAction.OnAccountDeleted -> viewModel.onAccountDeleted(action.accountState)
            is AccountAction.OpenDeleteDialog -> viewModel.openDeleteDialog(action.accountState)
            is AccountAction.DismissDeleteDialog -> viewModel.dismissDeleteDialog()
            is AccountAction.OpenLegal -> startLegalActivity()
            is AccountAction.OpenAppSettings -> openAppSettings()
        }
    }

    private fun loginWithAccountOnClickHandler(
        accountState: AccountState
    ) {
        Timber.d("Account to login selected: ${accountState.username}-${accountState.server}")

        // If no stored account matches the username and server, the click does nothing.
        val accountToLogin = accountManager.find(accountState.username, accountState.server)
        if (accountToLogin == null) {
            return
        }
        // An active account opens the main screen directly, and finish() ends this list so it is
        // not kept underneath.
        if (accountState.isActive) {
            startCalbeLiaActivity(accountToLogin)
            finish()
        } else {
            Timber.d("startLoginActivity")
            // An inactive account is handed to the login screen to be signed in again.
            startLoginActivity(false, null, accountToLogin)
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI with this app's own name opens this app's details page in system
        // settings.
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        startActivity(intent)
    }

    private fun startLegalActivity() {
        Timber.d("startLegalActivity")
        startActivity(LegalActivity.createIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        setContent {
            // Each new uiState value recomposes the page with that state.
            val uiState = viewModel.uiState.collectAsState()

            CalbeLiaAppTheme {
                AccountListPage(uiState.value, { action -> handleAccountNavigationEvent(action) })
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Permissions may have been changed in system settings while the app was in the
        // background.
        viewModel.refreshMissingPermissions()
    }
}
