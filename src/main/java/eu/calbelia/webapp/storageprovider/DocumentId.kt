/*
 * Identifies a document by account and path. The value string has the form account@server:encoded
 * path, and the same string names the local file under filesDir.
 */
package eu.calbelia.webapp.storageprovider

import android.content.Context
import eu.calbelia.webapp.api.CalbeLiaPathEncoder
import eu.calbelia.webapp.data.Auth
import java.io.File
import java.io.FileNotFoundException

data class DocumentId(
    val account: Auth,
    val path: String
) {
    /**
     * The parent drops the last slash-separated segment, so "a/b" becomes "a". A single segment
     * gives the empty root path.
     */
    val parent
        get() = copy(path = path.toParentPath())

    val value: String
        get() = "${account.account}@${account.server}:${CalbeLiaPathEncoder.encodePath(path)}"

    val isRoot
        get() = path.isEmpty()

    @Throws(FileNotFoundException::class)
    fun toFile(context: Context?): java.io.File = context?.let {
        File(context.filesDir, value)
    } ?: throw FileNotFoundException("Missing context object")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DocumentId

        if (account != other.account) return false
        if (path != other.path) return false

        return true
    }

    /**
     * The hash is derived from toString, which in a data class lists both account and path.
     */
    override fun hashCode() = toString().hashCode()
}
