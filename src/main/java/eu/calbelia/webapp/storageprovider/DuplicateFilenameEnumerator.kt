/*
 * Finds a display name not yet used in a parent folder. It asks the file repository again and
 * again, numbering the name until the check returns nothing.
 */
package eu.calbelia.webapp.storageprovider

import android.provider.DocumentsContract
import eu.calbelia.webapp.api.repository.file.FileRepository

class DuplicateFilenameEnumerator(private val fileRepository: FileRepository) {

    suspend fun incrementFileDisplayName(
        displayName: String,
        mimeType: String,
        parentDocumentId: DocumentId,
    ) = displayName.let {
        var name: String = displayName
        var index = 0
        while (fileRepository.check(parentDocumentId.path, name).getOrThrow().isNotEmpty()) {
            // Files with a dot get the number before the first dot, so "a.tar.gz" becomes "a
            // (1).tar.gz" and then "a (2).tar.gz". Folders and dotless names get the digit
            // appended, as in "docs1".
            if (mimeType != DocumentsContract.Document.MIME_TYPE_DIR && displayName.contains(".")) {
                // Handle extensions
                val substitute = " (${++index})."
                val extensionStart = displayName.indexOf(".")
                name = if (extensionStart < 0) {
                    displayName
                } else {
                    displayName.replaceRange(
                        range = extensionStart..extensionStart, substitute
                    )
                }
            } else {
                name = displayName + ++index
            }
        }
        name
    }
}
