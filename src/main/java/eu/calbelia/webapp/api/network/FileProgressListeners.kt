package eu.calbelia.webapp.api.network

import eu.calbelia.webapp.api.ProgressListenerInterface

/**
 * Container for [ProgressListenerInterface]s
 *
 * @property request the [ProgressListenerInterface] for the request
 * @property response the [ProgressListenerInterface] for the response
 */
data class FileProgressListeners(
    val request: ProgressListenerInterface? = null,
    val response: ProgressListenerInterface? = null
)
