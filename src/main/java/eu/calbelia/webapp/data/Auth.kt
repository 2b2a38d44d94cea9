package eu.calbelia.webapp.data

import java.io.Serializable
import java.util.Date

interface Auth : Serializable, Comparable<Auth> {
    val uuid: String?
    val baseUri: String
    val server: String
    val account: String
    val lastUsedDate: Date?
    val localAccountId: String

    /**
     * Plain concatenation, so baseUri must end with "/" for "calbelia" to become its own path
     * segment.
     */
    fun calbeliaBaseUrl(): String = baseUri + "calbelia"
}
