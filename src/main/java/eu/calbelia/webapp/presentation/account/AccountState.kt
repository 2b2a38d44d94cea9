package eu.calbelia.webapp.presentation.account

import eu.calbelia.webapp.data.Auth

/**
 * One account as a list shows it: the account list and the widget configuration use it.
 * [accessToken] is carried for callers that have one; it defaults to null.
 */
data class AccountState(
    val uuid: String?,
    val username: String,
    val server: String,
    val isActive: Boolean,
    val accessToken: String? = null,
) {
    /**
     * The stored account's name and server; whether it is active comes from the account manager.
     */
    constructor(auth: Auth, isActive: Boolean, accessToken: String? = null) : this(
        uuid = auth.uuid,
        username = auth.account,
        server = auth.server,
        isActive = isActive,
        accessToken = accessToken,
    )
}
