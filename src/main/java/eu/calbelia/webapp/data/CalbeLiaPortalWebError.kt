/*
 * Error with a status and message list; message is the first entry's text, null if none.
 */
package eu.calbelia.webapp.data

class CalbeLiaPortalWebError(
    val status: String?, private val messages: List<CalbeLiaErrorMessage>?
) : CalbeLiaError() {

    override val message
        get() = messages?.firstOrNull()?.text

    companion object {
        data class CalbeLiaErrorMessage(
            val type: String, val text: String
        )
    }
}
