/*
 * Builds the intent that starts an authorization code flow for a given instance URL.
 * getAuthorizationRequestIntent builds the request first and then lets the supplied
 * AuthorizationService wrap it in an intent. The request combines the instance's service
 * configuration, its default scopes plus any extra scopes, a fixed custom-scheme redirect URI and
 * the login hint. It also forces a login prompt and adds the optional session start code and acr
 * values as extra parameters.
 */
package eu.calbelia.webapp.appauth

import android.content.Intent
import android.net.Uri
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationRequest.Prompt
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import timber.log.Timber

class AuthorizationRequestIntentFactory(
    private val configFactory: AuthorizationServiceConfigurationFactory,
    private val scopesRequester: DefaultScopesRequester,
) {
    private fun createAuthorizationRequest(instanceUrl: String, loginHint: String?, scopes: Set<String>, sessionStartCode: String?, acrValues: String?): AuthorizationRequest {
        Timber.d("createAuthorizationRequest")
        val configuration = configFactory.createAuthorizationConfig(instanceUrl)
        val defaultScopes = scopesRequester.requestDefaultScopes(instanceUrl)
        // A LinkedHashSet keeps the default scopes first and drops duplicates, so defaults
        // {openid} plus requested {openid, email} give [openid, email].
        val allScopes = LinkedHashSet<String>().apply {
            addAll(defaultScopes)
            addAll(scopes)
        }

        // The authorization response returns to the app through this custom-scheme URI.
        val redirectUri = Uri.parse("eu.calbelia.webapp.oauth2:/oauth2redirect")

        val builder = AuthorizationRequest.Builder(
            configuration,
            "YOUR_CLIENT_ID",
            ResponseTypeValues.CODE,
            redirectUri
        ).setScopes(allScopes)

        var additionalParameters = emptyMap<String, String>()
        var additionalParametersBuilder = LinkedHashMap<String, String>()
        // Each optional value is added only when non-null, so absent values never reach the
        // request as parameters.
        if (sessionStartCode != null) {
            additionalParametersBuilder["sessionStartCode"] = sessionStartCode
        }
        if (acrValues != null) {
            additionalParametersBuilder["acr_values"] = acrValues
        }
        // With neither value present, the request gets the empty map.
        if (additionalParametersBuilder.isNotEmpty()) {
            additionalParameters = additionalParametersBuilder
        }
        Timber.d("Building AuthorizationRequest --- Scopes: $allScopes Additional Parameters: $additionalParameters Login hint: $loginHint")
        // Prompt.LOGIN asks the server to authenticate the user again even when a session already
        // exists.
        builder.setLoginHint(loginHint)
            .setPrompt(Prompt.LOGIN)
            .setAdditionalParameters(additionalParameters)

        return builder.build()
    }

    /**
     * The defaults mean a plain login needs only the service, the instance URL and the login hint.
     */
    fun getAuthorizationRequestIntent(service: AuthorizationService, instanceUrl: String, loginHint: String?, scopes: Set<String> = emptySet(), sessionStartCode: String? = null, acrValues: String? = null): Intent {
        val authRequest = createAuthorizationRequest(instanceUrl, loginHint, scopes, sessionStartCode, acrValues)
        val intent = service.getAuthorizationRequestIntent(authRequest)
        // Only the extra keys are logged; the serialized request holds the PKCE code verifier
        Timber.d("Authorization Request Intent Extras: ${intent.extras?.keySet()}")
        return intent
    }
}
