package eu.calbelia.webapp.presentation.calbelia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.AllowedUrlChecker
import eu.calbelia.webapp.presentation.BaseActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The portal of one account. The intent names the account (extra "auth", or its local account id)
 * and, as its data, the page to open.
 */
class CalbeLiaActivity : BaseActivity() {

    private val resolveAccountIntentUseCase: ResolveAccountIntentUseCase by inject()

    var account: Auth? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        lifecycleScope.launch {
            when (val result = resolveAccountIntentUseCase.execute(intent, account)) {
                is ResolveAccountIntentUseCase.Result.Success -> {
                    account = result.account
                    Timber.d("Opening the portal of ${result.account} at ${intent.data}")
                }
                else -> {
                    Timber.w("No account for the portal: $result")
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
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

        fun createIntent(context: Context, auth: Auth, uri: Uri? = null): Intent =
            Intent(context, CalbeLiaActivity::class.java)
                .putExtra(EXTRA_AUTH, auth)
                .setData(uri)

        fun createAccountUrlIntent(context: Context, uri: Uri, localAccountId: String): Intent =
            Intent(context, CalbeLiaActivity::class.java)
                .putExtra(EXTRA_LOCAL_ACCOUNT_ID, localAccountId)
                .setData(uri)

        fun getNotificationIntent(context: Context, uri: Uri, notificationId: Int, localAccountId: String): Intent =
            createAccountUrlIntent(context, uri, localAccountId)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)

        fun createNotificationOverviewIntent(context: Context, account: Auth): Intent =
            createAccountUrlIntent(context, Uri.parse(AllowedUrlChecker.getNotificationsUrl(account)), account.localAccountId)
    }
}
