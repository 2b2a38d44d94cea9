/*
 * Lists the stored accounts, lets the user open or delete one, and shows a build version notice.
 * onCreate builds an AccountPresenter from the account manager and the application's token
 * revocation handler. The presenter then drives the screen through the AccountView callbacks here,
 * between subscribe in onResume and unsubscribe in onPause. Row taps and trash clicks come back
 * from AccountAdapter: a tap opens the main screen or the login screen, and a delete is handed to
 * the presenter.
 */
package eu.calbelia.webapp.presentation.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.calbelia.webapp.BuildConfig
import eu.calbelia.webapp.R
import eu.calbelia.webapp.appauth.TokenRevocationHandler
import eu.calbelia.webapp.application.CalbeLiaApplication
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.databinding.ActivityAccountBinding
import eu.calbelia.webapp.presentation.BaseActivity

class AccountActivity : BaseActivity(), AccountView {

    companion object {

        /**
         * Only the presence of this extra matters, since onCreate checks hasExtra rather than
         * reading the value.
         */
        const val BUNDLE_INITIAL = "initial"

        /**
         * JvmOverloads also generates a createIntent(context) overload for Java callers, with
         * initial defaulting to false.
         */
        @JvmOverloads
        fun createIntent(context: Context, initial: Boolean = false): Intent {
            val intent = Intent(context, AccountActivity::class.java)

            // The extra is added only when initial is true, so a false call yields an intent that
            // onCreate treats as non-initial.
            if (initial) {
                intent.putExtra(BUNDLE_INITIAL, true)
            }

            return intent
        }

        const val TAG = "AccountActivity"

    }

    private lateinit var presenter: AccountPresenter
    private lateinit var binding: ActivityAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to views created during
        // creation.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setVersionNotice()

        val accountManager: AccountManager = getAccountManager()
        val tokenRevocationHandler: TokenRevocationHandler =
            (application as CalbeLiaApplication).tokenRevocationHandler
        // The presenter must exist before the click listener and initial() below use it, because
        // accessing a lateinit too early throws.
        presenter = AccountPresenter(this, accountManager, tokenRevocationHandler)

        binding.addAccount.setOnClickListener { presenter.clickAdd() }

        if (intent.hasExtra(BUNDLE_INITIAL)) {
            // Removing the extra means later checks of this intent object no longer see it, so
            // initial() is not triggered by it again.
            intent.removeExtra(BUNDLE_INITIAL)
            presenter.initial()
        }
    }

    private fun setVersionNotice() {
        val myVersionInfoTV = findViewById<TextView>(R.id.text_version_notice)
        var version = getString(R.string.report_version_info)

        // The five build values fill the resource's placeholders in this order: application ID,
        // version name, version code, build type, flavor. The format string must match that order
        // and those types.
        version = String.format(
            version,
            BuildConfig.APPLICATION_ID,
            BuildConfig.VERSION_NAME,
            BuildConfig.VERSION_CODE,
            BuildConfig.BUILD_TYPE,
            BuildConfig.FLAVOR
        )

        myVersionInfoTV.text = version

    }

    /**
     * Passed to AccountAdapter as the trash-button callback; the presenter decides how the
     * deletion proceeds.
     */
    private fun clickDeleteAccount(auth: Auth) {
        Log.d(TAG, "Delete clicked: $auth")
        presenter.clickDelete(auth)
    }

    /**
     * Unsubscribing here pairs with subscribing in onResume, so the presenter's subscription only
     * spans the time the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }

    override fun hideAccountList() {
        // runOnUiThread lets the presenter call this from any thread, while the views are only
        // touched on the main thread.
        runOnUiThread {
            binding.listAccounts.visibility = View.GONE
            binding.textNoAccounts.visibility = View.VISIBLE
        }
    }

    override fun showAccountList() {
        runOnUiThread {
            binding.textNoAccounts.visibility = View.GONE
            binding.listAccounts.visibility = View.VISIBLE
        }
    }

    private fun loginWithAccountOnClickHandler(auth: Auth) {
        Log.d(TAG, "Auth clicked: ${auth.server}")
        // An active account goes straight to the main screen and this activity finishes. Any other
        // account opens login for that auth and keeps this screen.
        if (getAccountManager().isActive(auth)) {
            startCalbeLiaActivity(auth)
            finish()
        } else {
            startLoginActivity(false, auth = auth)
        }
    }

    override fun showAccounts(accounts: List<Auth>) {
        // Each call installs a new adapter and layout manager, replacing whatever list was shown
        // before.
        val accountAdapter =
            AccountAdapter(
                this, accounts,
                ::loginWithAccountOnClickHandler,
                ::clickDeleteAccount
            )
        binding.listAccounts.adapter = accountAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        binding.listAccounts.layoutManager = linearLayoutManager

        // Give the last list item a 40dp bottom margin once it is fully visible
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs one second after the adapter is set, so layout has had time to place items.
            // itemCount is the adapter's total, not the number of visible children.
            val childCount = linearLayoutManager.itemCount
            val position = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            // If no view is found for the last fully visible position, the margins are left
            // unchanged.
            val endBottom = linearLayoutManager.findViewByPosition(position) ?: return@postDelayed

            val layoutParams = endBottom.layoutParams as RecyclerView.LayoutParams
            // Converts dp to pixels with rounding. At density 2.0 this gives 40*2+0.5=80.5,
            // truncated to 80 px; at 1.5 it gives 60.5, truncated to 60.
            val fourtyDp = (40 * resources.displayMetrics.density + 0.5f).toInt()

            // With 5 items and position 4 fully visible, 4+1==5, so the 40dp margin is added. If
            // position 2 is the last fully visible one, that view's bottom margin is reset to 0
            // instead.
            if (position + 1 == childCount) {
                layoutParams.setMargins(0, 0, 0, fourtyDp)
                endBottom.layoutParams = layoutParams
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
                endBottom.layoutParams = layoutParams

            }
        }, 1000)

    }

    override fun startLoginActivity(ok: Boolean) {
        // Forwards to the BaseActivity overload with no auth.
        startLoginActivity(ok, auth = null)
    }

    override fun startCalbeLiaActivity(auth: Auth) {
        // Forwards to the BaseActivity overload with a null second argument.
        startCalbeLiaActivity(auth, null)
    }

    override fun showDeleteAccountConfirmation(onAbortDelete: () -> Unit, onDelete: () -> Unit) {
        // Each button dismisses the dialog before running its callback, and the dialog is created
        // and shown at once.
        AlertDialog.Builder(this)
            .setTitle(R.string.title_delete_account_confirmation)
            .setMessage(R.string.message_delete_account_confirmation)
            .setPositiveButton(R.string.delete_account) { dialog, _ ->
                dialog.dismiss()
                onDelete()
            }
            .setNegativeButton(R.string.abort_delete_account) { dialog, _ ->
                dialog.dismiss()
                onAbortDelete()
            }
            .create().show()
    }

}
