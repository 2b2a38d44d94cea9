package eu.calbelia.webapp.presentation.main

import android.app.Activity
import android.app.AlertDialog
import eu.calbelia.webapp.data.Auth

/**
 * Lets the user choose which of several accounts opens a deep link.
 */
internal class AccountPicker(private val activity: Activity) {

  fun showAccountPicker(
    accounts: List<Auth>,
    onAccountSelected: (Auth) -> Unit,
    onCancel: () -> Unit,
  ) {
    AlertDialog.Builder(activity)
      .setItems(accounts.map { it.toString() }.toTypedArray()) { _, which -> onAccountSelected(accounts[which]) }
      .setOnCancelListener { onCancel() }
      .create().show()
  }
}
