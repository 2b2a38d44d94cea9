/*
 * Throwable used when no usable push services are present; the message is optional.
 */
package eu.calbelia.webapp.notification.push

class PushServicesNotInstalled(
  message: String? = null
) : Throwable(message)
