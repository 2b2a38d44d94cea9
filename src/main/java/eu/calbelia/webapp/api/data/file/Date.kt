/*
 * Pairs the text shown for a date with a separate string used for ordering.
 */
package eu.calbelia.webapp.api.data.file

data class Date(
    val display: String,
    val order: String
)
