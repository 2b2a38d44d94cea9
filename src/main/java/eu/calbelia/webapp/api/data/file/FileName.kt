/*
 * Describes how a file name appears: icon, link, text, an ordering string and a windows flag.
 */
package eu.calbelia.webapp.api.data.file

data class FileName(
    val icon: String,
    val link: String,
    val text: String,
    val order: String,
    val windows: Boolean
)
