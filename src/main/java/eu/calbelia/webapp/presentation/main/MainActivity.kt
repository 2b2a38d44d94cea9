/*
 * Decides where the app opens at launch, after first checking for an app update. A background
 * coroutine publishes a missing timetable widget preview and loads the update state. If that state
 * asks for the update sheet, it is emitted into appUpdateStateFlow, which the Compose overlay
 * collects, and the user's choices come back through handleAction. Otherwise, or after a
 * non-forced sheet is dismissed, finishAppStart runs on the main thread. It hands a deep link to a
 * matching account, or opens the most recent account, the account screen or login.
 */
package eu.calbelia.webapp.presentation.main

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import eu.calbelia.webapp.R
import eu.calbelia.webapp.api.AppUpdateApi
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.AllowedUrlChecker
import eu.calbelia.webapp.presentation.BaseActivity
import eu.calbelia.webapp.presentation.login.LoginActivity
import eu.calbelia.webapp.presentation.main.update.AppUpdateAction
import eu.calbelia.webapp.presentation.main.update.AppUpdateOverlay
import eu.calbelia.webapp.presentation.main.update.AppUpdatePreferences
import eu.calbelia.webapp.presentation.main.update.AppUpdateState
import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidgetPreviewPublisher
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme
import eu.calbelia.webapp.util.IntentUtil
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.net.URI

/**
 * The deep link aware, initial activity that opens the correct account and redirects to it.
 */
class MainActivity : BaseActivity() {

	private var splashLoaded = false

	private val resolver = CalbeLiaDeepLinkResolver()
	/**
	 * Null means there is no update sheet to show, so the overlay receives null until a state is
	 * emitted.
	 */
	private val appUpdateStateFlow = MutableStateFlow<AppUpdateState?>(null)
	private val appUpdateApi by inject<AppUpdateApi>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		Timber.d("=========START==========")

		if (!splashLoaded) {
			splashLoaded = true
		}

		// The overlay must be collecting before the coroutine below can emit a state into the
		// flow.
		setupAppUpdateOverlay()

		lifecycleScope.launch(IO) {
			TimetableWidgetPreviewPublisher.publishMissingPreview(applicationContext)

			val appUpdateState = loadAppUpdateData()
			if (appUpdateState?.shouldShowUpdateSheet == true) {
				appUpdateStateFlow.emit(appUpdateState)
			} else {
				// Switches back to Main because finishAppStart shows dialogs and starts
				// activities.
				lifecycleScope.launch(Main) { finishAppStart() }
			}
			Timber.d("=========END==========")
		}
	}

	private fun finishAppStart() {
		val intent = this.intent
		if (intent.isViewDeepLink()) {
			intent.data?.let { uri ->
				try {
					Timber.i("Deep link detected")
					openDeepLink(uri)
				} catch (e: IllegalArgumentException) {
					Timber.e("Failed to process intent: ${e.message}")
					showDeepLinkInvalid(uri)
				}
			} ?: error("Intent did not contain a data URI.")
		} else {
			startInitialActivity()
			finish()
		}
	}

	/**
	 * Keeps each stored account whose baseUri, as an origin, allows the URL according to
	 * AllowedUrlChecker. An empty result leads openDeepLink to the missing-account dialog.
	 */
	private fun getAccountsThatCanOpenLink(url: HttpUrl): List<Auth> =
		accountManager.load()
			.filter { account ->
				AllowedUrlChecker.isUrlAllowedForOrigin(url.toUri(), URI.create(account.baseUri))
			}

	private fun handleAction(action: AppUpdateAction) {
		when (action) {
			is AppUpdateAction.DismissSheet -> {
				// A forced update cannot be skipped, so dismissing the sheet closes the whole task
				// instead of continuing the start.
				if (appUpdateStateFlow.value?.updateType == AppUpdateState.UpdateType.FORCED) {
					finishAndRemoveTask()
				} else {
					if (appUpdateStateFlow.value?.isReminderVetoChecked == true) {
						// The veto is written on IO without waiting, so finishAppStart below runs
						// before the write completes.
						lifecycleScope.launch(IO) {
							AppUpdatePreferences.setDidVetoLegacyUpdate(this@MainActivity, true)
						}
					}
					finishAppStart()
				}
			}
			is AppUpdateAction.ChangeReminderVeto -> {
				// When no state has been emitted, the copy is skipped and the value stays null.
				appUpdateStateFlow.update { currentState ->
					currentState?.copy(isReminderVetoChecked = action.isReminderVetoChecked)
				}
			}
			AppUpdateAction.OpenSettings -> startActivity(Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS))
			AppUpdateAction.OpenPlayStore -> {
				val url = getString(R.string.url_playstore_calbelia)
				IntentUtil.openWebsite(this, url.toUri())
			}
		}
	}

	/**
	 * Only the first entry returned by the API is used. An empty result returns null, and onCreate
	 * then continues without a sheet.
	 */
	private suspend fun loadAppUpdateData(): AppUpdateState? {
		val didVetoUpdateFlow = AppUpdatePreferences.didVetoLegacyUpdateFlow(this)
		val appUpdateData = appUpdateApi.getAppUpdateData().firstOrNull()
		return if (appUpdateData != null) {
			AppUpdateState.create(appUpdateData, didVetoUpdateFlow)
		} else {
			null
		}
	}

	private fun openDeepLink(uri: Uri) {
		val resolvedLink = resolver.resolveDeepLink(uri)
		val accountsThatCanOpenLink = getAccountsThatCanOpenLink(resolvedLink)

		if (accountsThatCanOpenLink.isEmpty()) {
			Timber.d("Missing an account that matches the deep-link $uri.")
			showMissingAccountError(uri, resolvedLink)
		} else {
			// The picker is shown even when only one account matches, and cancelling it finishes
			// the activity without opening anything.
			AccountPicker(this)
				.showAccountPicker(
					accountsThatCanOpenLink,
					onAccountSelected = { selectedAccount ->
						Timber.d("Account picker selected $selectedAccount. Opening deep-link.")
						openResolvedLinkInAccount(resolvedLink, selectedAccount)
					},
					onCancel = {
						Timber.d("Account picker canceled. Aborting opening of deep-link.")
						finish()
					}
				)
		}
	}

	private fun openResolvedLinkInAccount(resolvedLink: HttpUrl, selectedAccount: Auth) {
		val deepLinkUri = Uri.parse(resolvedLink.toString())
		Timber.d("Opening deep-link $resolvedLink")

		// An inactive account is sent to login with that account, and the deep link URI is not
		// passed on.
		if (accountManager.isActive(selectedAccount)) {
			startCalbeLiaActivity(selectedAccount, deepLinkUri)
		} else {
			startLoginActivity(false, auth = selectedAccount)
		}
	}

	private fun setupAppUpdateOverlay() {
		enableEdgeToEdge()
		setContent {
			val state = appUpdateStateFlow.collectAsState()

			CalbeLiaAppTheme {
				AppUpdateOverlay(
					state.value,
					::handleAction
				)
			}
		}
	}

	private fun showDeepLinkInvalid(uri: Uri) {
		AlertDialog.Builder(this)
			.setMessage(String.format(getString(R.string.error_deep_link_invalid), uri))
			.setTitle(R.string.error_open_deep_link)
			.setOnCancelListener { finish() }
			.create().show()
	}

	private fun showMissingAccountError(uri: Uri, resolvedLink: HttpUrl) {
		// The "add account" button starts login prefilled with the resolved link's host. Both that
		// button and cancelling the dialog finish this activity.
		AlertDialog.Builder(this)
			.setMessage(String.format(getString(R.string.error_deep_link_missing_account), uri))
			.setPositiveButton(getString(R.string.action_add_account)) { _, _ ->
				startActivity(LoginActivity.createIntent(this, resolvedLink.host))
				finish()
			}
			.setOnCancelListener { finish() }
			.create().show()
	}

	private fun startInitialActivity() {
		// With no recent account, login opens with true. A recent but inactive account goes to the
		// account activity instead.
		val account = accountManager.getMostRecentlyUsedAccount()

		if (account != null) {
			if (accountManager.isActive(account)) {
				startCalbeLiaActivity(account)
			} else {
				startAccountActivity()
			}
		} else {
			startLoginActivity(true)
		}
	}
}
