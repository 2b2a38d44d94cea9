/*
 * Wraps a single File under an item field, which FileFactoryResponse carries as its data.
 */
package eu.calbelia.webapp.api.data.file

data class FileFactoryItem(
    val item: File
)
