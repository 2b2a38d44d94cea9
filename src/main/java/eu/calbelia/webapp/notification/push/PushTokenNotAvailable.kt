/*
 * Throwable for a failed token fetch, optionally keeping the underlying cause.
 */
package eu.calbelia.webapp.notification.push

class PushTokenNotAvailable(
  message: String? = null,
  cause: Throwable? = null
) : Throwable(message, cause)
