/*
 * A closed set of navigation events; each case carries its payload, a Boolean or an Auth, so a
 * when over it can be exhaustive.
 */
package eu.calbelia.webapp.presentation.account

import eu.calbelia.webapp.data.Auth

sealed class AccountNavigator {
    data class StartLoginActivity(val ok: Boolean) : AccountNavigator()

    data class StartCalbeLiaActivity(val auth: Auth) : AccountNavigator()

    data class OnAccountDeleted(val auth: Auth) : AccountNavigator()
}
