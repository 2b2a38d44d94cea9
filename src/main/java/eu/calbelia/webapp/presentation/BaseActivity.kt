/*
 * Base activity that opens the account list, the CalbeLia screen and the login screen, and reacts
 * to how the CalbeLia screen returns. Both result launchers are created as property initializers,
 * so they are registered while the activity is being constructed. A canceled CalbeLia result is
 * routed by its intent: an invalid-login flag sends the user to login with a token-deleted
 * message, and otherwise any stored error is shown in a dialog. The active action mode is tracked
 * through the platform callbacks and finished whenever the activity pauses.
 */
package eu.calbelia.webapp.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.ActionMode
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.account.AccountListActivity
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.login.LoginActivity
import eu.calbelia.webapp.util.ErrorHandler
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.io.Serializable

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Resolved lazily by Koin on first access, so it is available to subclasses and to
     * startCalbeLiaActivity.
     */
    val accountManager: AccountManager by inject()

    /**
     * Holds the mode between onActionModeStarted and onActionModeFinished; it is null when no
     * action mode is active.
     */
    private var mActionMode: ActionMode? = null

    private fun endActionMode() {
        mActionMode?.finish()
    }

    /**
     * The result from the account list is only logged; nothing else depends on it.
     */
    private val accountActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            Timber.d("[MAIN] Returned from ACCOUNT_REQUEST: ${it.resultCode}")
        }

    private val calbeliaActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val calbeliaResult = it.resultCode
            val calbeliaData = it.data
            Timber.d("[MAIN] Returned from CALBELIA_REQUEST: $calbeliaResult")

            // The Auth is read from the "username" extra; below SDK 34 the safe cast turns an
            // extra of another type into null.
            val auth = if (calbeliaData != null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    calbeliaData.getSerializableExtra("username", Auth::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    calbeliaData.getSerializableExtra("username") as? Auth
                }
            } else {
                null
            }

            // Only canceled results are acted on; every other result code is just logged.
            if (calbeliaResult == Activity.RESULT_CANCELED) {
                if (calbeliaData?.getBooleanExtra("invalidLogin", false) == true) {
                    Timber.d("Bad login: $auth")
                    // The message is written into the returned intent so that startLoginActivity
                    // can read it back from BUNDLE_ERROR; passing false makes the login screen
                    // open with invalidLogin = true.
                    calbeliaData.putExtra(BUNDLE_ERROR, getString(R.string.error_token_deleted))
                    startLoginActivity(false, calbeliaData, auth)
                } else {
                    calbeliaData?.let {
                        val err: Serializable? = if (Build.VERSION.SDK_INT >= 34) {
                            it.getSerializableExtra(BUNDLE_ERROR, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getSerializableExtra(BUNDLE_ERROR)
                        }

                        if (err != null) {
                            onResultIsError(err)
                        }
                    }
                }
            }
        }

    private fun onResultIsError(err: Serializable) {
        ErrorHandler.createDialog(this, errorToString(err))
    }

    /**
     * A Throwable is turned into a localized message through its string resource; any other value,
     * such as a plain String, is shown through toString().
     */
    private fun errorToString(err: Serializable): String {
        return if (err is Throwable) {
            getString(err.toStringRes())
        } else {
            err.toString()
        }
    }

    fun startAccountActivity() {
        accountActivityLauncher.launch(AccountListActivity.createIntent(this))
    }

    fun startCalbeLiaActivity(auth: Auth, uri: Uri? = null) {
        // The last-used date is updated before launching, even if CalbeLiaActivity later cancels.
        accountManager.updateLastUsedDate(auth)
        calbeliaActivityLauncher.launch(CalbeLiaActivity.createIntent(this, auth, uri))
    }

    /**
     * When login is false, invalidLogin is true. The message stays null unless the intent carries
     * BUNDLE_ERROR, and account and server are null when no Auth is given.
     */
    fun startLoginActivity(login: Boolean, calbeliaIntent: Intent? = null, auth: Auth? = null) {
        val message = if (calbeliaIntent != null && calbeliaIntent.hasExtra(BUNDLE_ERROR)) {
            calbeliaIntent.getStringExtra(BUNDLE_ERROR)
        } else {
            null
        }

        startActivity(
            LoginActivity.createIntent(
                this,
                invalidLogin = !login,
                account = auth?.account,
                server = auth?.server,
                error = message
            )
        )
    }

    override fun onActionModeFinished(mode: ActionMode) {
        super.onActionModeFinished(mode)
        mActionMode = null
    }

    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)
        mActionMode = mode
    }

    /**
     * Finishing here keeps a contextual action bar from outliving the visible screen, and
     * onActionModeFinished then clears the field.
     */
    override fun onPause() {
        super.onPause()
        endActionMode()
    }

    companion object {
        /**
         * Extra key used both for errors in CalbeLia results and for the message passed on to the
         * login screen.
         */
        const val BUNDLE_ERROR = "error"
    }
}
