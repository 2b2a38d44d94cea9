/*
 * Gathers one file's metadata; its name, size and date each carry both a display value and an
 * ordering value.
 */
package eu.calbelia.webapp.api.data.file

data class File(
    val id: String,
    val name: FileName,
    val size: FileSize,
    val type: FileType,
    val thumbnail: Boolean,
    val owner: String,
    val date: Date,
    val path: Path
)
