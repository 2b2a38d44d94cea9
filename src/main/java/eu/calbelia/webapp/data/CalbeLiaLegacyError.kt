package eu.calbelia.webapp.data

/**
 * Legacy version that corresponds to the old way of defining errors.
 *
 * @param status Optional status string that detailed the type of error.
 * @param data Further error data.
 * @param messages A map of human-readable messages that further explain why the error occurred.
 */
class CalbeLiaLegacyError(
    val status: String?,
    val data: Map<String, String>?,
    private val messages: Map<String, String>?
) : CalbeLiaError() {

    /**
     * Returns the first value in the map's iteration order, or null when messages is null or
     * empty. Status and data never feed into the message.
     */
    override val message: String?
        get() = messages?.values?.firstOrNull()
}
