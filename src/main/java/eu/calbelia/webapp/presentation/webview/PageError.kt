package eu.calbelia.webapp.presentation.webview

import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.error.DialogError
import eu.calbelia.webapp.util.TextResource

/**
 * Every case uses the same calbelia_load_error title with its own message. The cases are singletons,
 * so handleError can compare them with ==.
 */
sealed class PageError(
    override val title: TextResource,
    override val message: TextResource,
) : DialogError {
    data object Network : PageError(
        TextResource.Resource(R.string.calbelia_load_error),
        TextResource.Resource(R.string.error_network_unreachable),
    )

    data object PageNotFound : PageError(
        TextResource.Resource(R.string.calbelia_load_error),
        TextResource.Resource(R.string.error_page_not_found),
    )

    /**
     * Title and message are the same string for this unspecific error.
     */
    data object PageLoad : PageError(
        TextResource.Resource(R.string.calbelia_load_error),
        TextResource.Resource(R.string.calbelia_load_error),
    )

    data object Timeout : PageError(
        TextResource.Resource(R.string.calbelia_load_error),
        TextResource.Resource(R.string.error_calbelia_timeout),
    )
}
