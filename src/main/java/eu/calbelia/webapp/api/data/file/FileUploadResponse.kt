/*
 * Holds an upload result: a required status and File, plus an optional name and error.
 */
package eu.calbelia.webapp.api.data.file

data class FileUploadResponse(val name: String?, val status: String, val file: File, val error: String?)
