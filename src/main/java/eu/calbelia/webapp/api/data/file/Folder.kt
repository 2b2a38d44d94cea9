/*
 * Groups a list of File with a writable flag and untyped breadcrumbs.
 */
package eu.calbelia.webapp.api.data.file

data class Folder(val data: List<File>, val writable: Boolean, val breadcrumbs: List<Any>)
