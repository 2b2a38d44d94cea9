/*
 * Converts API file records into provider Documents. Folders get the directory MIME type, and
 * other files get a type guessed from their link's extension, falling back to octet-stream.
 */
@file:JvmName("DocumentKt")

package eu.calbelia.webapp.storageprovider

import android.webkit.MimeTypeMap
import eu.calbelia.webapp.api.CalbeLiaPathEncoder
import eu.calbelia.webapp.api.data.file.File
import eu.calbelia.webapp.data.Auth
import java.time.OffsetDateTime

private const val OCTET_STREAM = "application/octet-stream"

fun File.getMimeType(): String {
    val ext = (MimeTypeMap.getFileExtensionFromUrl(name.link) ?: OCTET_STREAM)
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: OCTET_STREAM
}

/**
 * The modification time parses the date order field as an offset timestamp, then turns whole epoch
 * seconds into milliseconds by multiplying by 1000.
 */
fun File.toDocument(account: Auth) = Document(
    DocumentId(account, CalbeLiaPathEncoder.decodePath(id)),
    if (type.id == "Folder") "vnd.android.document/directory" else getMimeType(),
    OffsetDateTime.parse(date.order).toEpochSecond() * 1000,
    size.order.toLong(),
    name.text,
    thumbnail
)
