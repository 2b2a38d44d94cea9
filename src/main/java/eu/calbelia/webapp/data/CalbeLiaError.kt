/*
 * Sealed error base; every subclass must supply its own message.
 */
package eu.calbelia.webapp.data

sealed class CalbeLiaError : Throwable() {

    abstract override val message: String?
}
