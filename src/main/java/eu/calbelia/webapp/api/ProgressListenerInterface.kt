/*
 * Receives byte counts for a transfer; done defaults to false.
 */
package eu.calbelia.webapp.api

interface ProgressListenerInterface {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean = false)
}
