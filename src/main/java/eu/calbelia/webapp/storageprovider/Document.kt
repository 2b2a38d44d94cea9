/*
 * Holds one stored entry's metadata for the documents provider. Its account, parent and path are
 * read through its DocumentId, and toFile hands off to the id's local-file mapping.
 */
package eu.calbelia.webapp.storageprovider

import android.content.Context
import java.io.File
import java.io.FileNotFoundException

data class Document(
    val id: DocumentId,
    val mime: String,
    val modified: Long,
    val size: Long,
    val name: String,
    val thumbnail: Boolean,
) {
    val account
        get() = id.account

    val parent
        get() = id.parent

    val path
        get() = id.path

    @Throws(FileNotFoundException::class)
    fun toFile(context: Context?): File = id.toFile(context)
}
