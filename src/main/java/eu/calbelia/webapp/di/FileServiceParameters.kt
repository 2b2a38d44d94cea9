/*
 * Groups an account and a logout notifier into one value with equality and copy support.
 */
package eu.calbelia.webapp.di

import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.session.AccountLogoutNotifierInterface

internal data class FileServiceParameters(
    val account: Auth,
    val accountLogoutNotifier: AccountLogoutNotifierInterface,
)
