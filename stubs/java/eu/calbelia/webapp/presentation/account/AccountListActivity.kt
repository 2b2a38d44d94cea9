package eu.calbelia.webapp.presentation.account
import android.content.Context
import android.content.Intent
class AccountListActivity : eu.calbelia.webapp.presentation.BaseActivity() { companion object { fun createIntent(context: Context): Intent = Intent(context, AccountListActivity::class.java) } }
