/*
 * Pairs the text shown for a size with a numeric value used for ordering.
 */
package eu.calbelia.webapp.api.data.file

data class FileSize(
    val display: String,
    val order: Number
)
