/*
 * Has no screen of its own: when created it runs the application's logout handler, opens the
 * account screen, closes any running CalbeLiaActivity and then finishes itself.
 */
package eu.calbelia.webapp.presentation.account

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import eu.calbelia.webapp.application.CalbeLiaApplication
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity

class LogoutActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the application object is not a CalbeLiaApplication.
        val application = getApplication() as CalbeLiaApplication
        application.logoutHandler.onUserLogout()

        startActivity(AccountActivity.createIntent(this))
        // instance is null when no CalbeLiaActivity exists, and then the call is skipped.
        CalbeLiaActivity.instance?.finish()
        finish()
    }
}
