/*
 * Pairs a display string with an id; equality compares both fields.
 */
package eu.calbelia.webapp.api.data.file

data class FileType(val display: String, val id: String)
