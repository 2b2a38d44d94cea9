/*
 * Pairs a link string with its text; equality compares both fields.
 */
package eu.calbelia.webapp.api.data.file

data class Path(val link: String, val text: String)
