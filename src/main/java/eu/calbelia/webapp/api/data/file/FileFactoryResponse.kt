/*
 * Carries a status, an untyped message list and one wrapped File as the data.
 */
package eu.calbelia.webapp.api.data.file

import eu.calbelia.webapp.api.data.CalbeLiaStatus

data class FileFactoryResponse(
    val status: CalbeLiaStatus,
    val messages: List<Any>,
    val data: FileFactoryItem
)
