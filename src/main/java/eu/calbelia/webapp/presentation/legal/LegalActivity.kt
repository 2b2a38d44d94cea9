/*
 * Hosts the legal screen. onCreate renders LegalPage inside the app theme and maps each
 * LegalAction it emits to a handler: the privacy URL from string resources goes to
 * IntentUtil.openWebsite, the imprint goes through ImprintActivity, licenses open the Play
 * services license list, and logs go to FileLoggingTree.shareLogFile. The back callback finishes
 * the activity, and other screens launch it through createIntent.
 */
package eu.calbelia.webapp.presentation.legal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.google.android.gms.oss.licenses.v2.OssLicensesMenuActivity
import eu.calbelia.webapp.R
import eu.calbelia.webapp.logging.FileLoggingTree
import eu.calbelia.webapp.presentation.BaseActivity
import eu.calbelia.webapp.presentation.imprint.ImprintActivity
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme
import eu.calbelia.webapp.util.IntentUtil

class LegalActivity : BaseActivity() {

    private fun openPrivacyPolicy(url: String) {
        IntentUtil.openWebsite(this, Uri.parse(url))
    }

    private fun openThirdPartyLicenses() {
        startActivity(Intent(this, OssLicensesMenuActivity::class.java))
    }

    private fun exportLogs() {
        FileLoggingTree.shareLogFile(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set to draw behind the system bars before
        // any content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            CalbeLiaAppTheme {
                LegalPage(
                    onAction = { action ->
                        when (action) {
                            // The URL is read from resources on each tap, so it follows the
                            // current configuration, such as a changed locale.
                            LegalAction.OpenPrivacy ->
                                openPrivacyPolicy(getString(R.string.url_calbelia_privacy_app))

                            LegalAction.OpenImprint ->
                                ImprintActivity.openImprint(this)

                            LegalAction.OpenLicenses ->
                                openThirdPartyLicenses()

                            LegalAction.ExportLogs ->
                                exportLogs()
                        }
                    },
                    onBack = { finish() }
                )
            }
        }
    }

    companion object {
        const val TAG = "LegalActivity"

        /**
         * Builds a plain explicit intent with no flags or extras; callers start it themselves.
         */
        fun createIntent(context: Context) =
            Intent(context, LegalActivity::class.java)
    }

}
