package eu.calbelia.webapp.presentation.main

import android.app.Activity
import android.app.AlertDialog
import eu.calbelia.webapp.data.Auth

/**
 * Lets the user choose which of several accounts opens a deep link; a single account is chosen
 * without asking.
 */
internal class AccountPicker(private val activity: Activity) {

  fun showAccountPicker(
    accounts: List<Auth>,
    onAccountSelected: (Auth) -> Unit,
    onCancel: () -> Unit,
  ) {
    if (accounts.size == 1) return onAccountSelected(accounts.single())
    AlertDialog.Builder(activity)
      .setItems(accounts.map { it.toString() }.toTypedArray()) { _, which -> onAccountSelected(accounts[which]) }
      .setOnCancelListener { onCancel() }
      .create().show()
  }
}
