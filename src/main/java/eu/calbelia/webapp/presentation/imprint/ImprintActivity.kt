/*
 * An activity that shows a fixed imprint URL in a minimal web view, under an app bar whose back
 * action finishes the activity. Other screens open it through openImprint, which starts it with an
 * explicit intent carrying no extras.
 */
package eu.calbelia.webapp.presentation.imprint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.BaseActivity
import eu.calbelia.webapp.ui.container.CalbeLiaAppBarPage
import eu.calbelia.webapp.ui.container.MinimalWebView
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Shows the imprint web page inside an app-bar page.
 */
class ImprintActivity : BaseActivity() {

    /**
     * Edge-to-edge is turned on before super.onCreate, so the window draws behind the system bars,
     * and the page receives the bar insets as values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            CalbeLiaAppTheme {
                CalbeLiaAppBarPage(
                    title = stringResource(R.string.description_imprint),
                    onBack = { finish() },
                ) { values ->
                    // Padding is applied before the fill, so the web view fills only the space
                    // left inside the given insets.
                    MinimalWebView(
                        modifier = Modifier
                            .padding(values)
                            .fillMaxSize(),
                        url = IMPRINT_URL,
                    )
                }
            }
        }
    }

    companion object {
        private const val IMPRINT_URL = "https://vendor.example/impressum"

        /**
         * The URL is fixed in IMPRINT_URL rather than passed in, so every caller sees the same
         * page.
         */
        fun openImprint(context: Context) {
            context.startActivity(Intent(context, ImprintActivity::class.java))
        }
    }
}
