/*
 * Holds authentication screen state; a new instance starts unauthenticated.
 */
package eu.calbelia.webapp.presentation.calbelia.auth

data class AuthUiState(
    val isAuthenticated: Boolean = false
)
