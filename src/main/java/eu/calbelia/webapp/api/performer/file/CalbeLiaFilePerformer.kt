/*
 * Turns file operations into FileService requests and runs each through performAsync from the
 * delegated Performer. Most calls that change files first await a CSRF token for a specific
 * CsrfTokenId and pass it with the request. Copy and move take two requests: COPY or CUT on the
 * source is awaited, then PASTE is sent for the destination. Paths reach the service in three
 * forms: encoded with CalbeLiaPathEncoder, stripped of one leading slash, or unchanged.
 */
package eu.calbelia.webapp.api.performer.file

import eu.calbelia.webapp.api.performer.Performer
import eu.calbelia.webapp.api.performer.security.SecurityPerformer
import eu.calbelia.webapp.api.service.CsrfTokenId
import eu.calbelia.webapp.api.service.FileService
import eu.calbelia.webapp.api.service.MultiAction
import eu.calbelia.webapp.api.service.PreviewSize

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.Collections

import kotlinx.coroutines.Deferred

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CalbeLiaFilePerformer(
    private val service: FileService,
    private val csrf: SecurityPerformer,
    performer: Performer
) : FilePerformer, Performer by performer {

    /**
     * getOrThrow makes a failed token request throw here, so the file request that needs the token
     * is never sent.
     */
    private suspend fun csrfToken(id: CsrfTokenId): String =
        csrf.tokenAsync(id).await().getOrThrow().data.token

    /**
     * Drops the last segment: "a/b/c.txt" splits into ["a","b","c.txt"] and joins back as "a/b". A
     * path with no slash, or one like "/c.txt", gives "".
     */
    private fun directoryPath(path: String): String =
        path.split('/').let { it.subList(0, it.lastIndex) }.joinToString("/")

    /**
     * Pastes whatever an earlier COPY or CUT staged, so callers must await that request before
     * calling this.
     */
    private suspend fun pasteAsync(directory: String): Deferred<out CallResult<*>> {
        val token = csrfToken(CsrfTokenId.FORM)
        return performAsync(
            service.multiAction(path = directory, multiAction = MultiAction.PASTE, csrfToken = token)
        )
    }

    private fun plainTextBody(text: String): RequestBody =
        text.toRequestBody(contentType = "text/plain".toMediaType())

    /**
     * Replaces +, /, =, . and % with two-character sequences, so the text can be used inside a
     * form field name. For example, "ab+/=" becomes "ab__:::_". None of the replacements adds a
     * character that a later step would replace again.
     */
    private fun toFormEscapedBase64(text: String): String {
        return text
            .replace("+", "__")
            .replace("/", "::")
            .replace("=", ":_")
            .replace(".", ":-")
            .replace("%", "-_")
    }

    override fun checkAsync(path: String, updatedAt: String): Deferred<out CallResult<*>> {
        return performAsync(
            service.check(updatedAt, path)
        )
    }

    override suspend fun copyAsync(
        files: List<String>,
        source: String,
        destination: String
    ): Deferred<out CallResult<*>> {
        val filesArgs = files.toFilesArgs()
        val token = csrfToken(CsrfTokenId.FORM)
        val copyAsync = performAsync(
            service.multiAction(path = source, files = filesArgs, multiAction = MultiAction.COPY, csrfToken = token)
        )
        // Awaiting keeps COPY ahead of PASTE. Its result is not inspected, and only the paste
        // result is returned to the caller.
        copyAsync.await()
        return pasteAsync(directory = destination)
    }

    override suspend fun createDirectoryAsync(
        parent: String,
        name: String
    ): Deferred<out CallResult<*>> {
        val token = csrfToken(CsrfTokenId.FILE_FACTORY)
        return performAsync(
            service.fileFactory(
                type = "folder",
                path = parent,
                name = name,
                csrfToken = token
            )
        )
    }

    override suspend fun createLinkAsync(
        path: String,
        href: String,
        name: String
    ): Deferred<out CallResult<*>> {
        val token = csrfToken(CsrfTokenId.FILE_FACTORY)
        return performAsync(
            service.fileFactory(type = "link", path = path, href = href, name = name, csrfToken = token)
        )
    }

    override suspend fun deleteAsync(files: List<String>, path: String): Deferred<out CallResult<*>> {
        // Each file gets its own key built from its index, "form[files][0]", "form[files][1]" and
        // so on. The keys never collide, so associate keeps every entry.
        val filesArgs = files.withIndex().associate { (index, file) ->
            "form[files][$index]" to CalbeLiaPathEncoder.encodePath(file)
        }
        val token = csrfToken(CsrfTokenId.FORM)
        return performAsync(
            service.multiAction(
                path = path,
                multiAction = MultiAction.DELETE,
                files = filesArgs,
                editFormEmpty = "",
                csrfToken = token
            )
        )
    }

    override suspend fun download(path: String): Deferred<out CallResult<*>> {
        // removePrefix strips only one slash, so "//a" becomes "/a". listAsync below does the
        // same.
        return performAsync(service.filePass(path.removePrefix("/"))) // Strip leading '/'
    }

    override fun listAsync(path: String): Deferred<out CallResult<*>> {
        return performAsync(
            service.list(path.removePrefix("/")) // Strip leading '/'
        )
    }

    override suspend fun moveAsync(
        files: List<String>,
        source: String,
        destination: String
    ): Deferred<out CallResult<*>> {
        val filesArgs = files.toFilesArgs()
        val token = csrfToken(CsrfTokenId.FORM)
        val moveAsync = performAsync(
            service.multiAction(path = source, files = filesArgs, multiAction = MultiAction.CUT, csrfToken = token)
        )
        moveAsync.await()
        return pasteAsync(directory = destination)
    }

    override suspend fun renameAsync(path: String, newName: String): Deferred<out CallResult<*>> {
        // The encoded path serves twice: as the single files entry, and, after escaping, as the
        // key that maps to the new name. For example, an encoded path ending in "=" yields a key
        // ending in ":_]". The request goes to the parent directory, taken from the unencoded
        // path.
        val encodedPath = CalbeLiaPathEncoder.encodePath(path)

        val file = Collections.singletonMap("form[files][]", encodedPath)
        val directory = directoryPath(path)
        val replacement = Collections.singletonMap("form[renameFiles][${toFormEscapedBase64(encodedPath)}]", newName)
        val token = csrfToken(CsrfTokenId.FORM)
        return performAsync(
            service.multiAction(
                path = directory,
                multiAction = MultiAction.RENAME,
                files = file,
                renameFiles = replacement,
                editFormEmpty = "",
                csrfToken = token
            )
        )
    }

    override suspend fun searchAsync(path: String, query: String): Deferred<out CallResult<*>> {
        val token = csrfToken(CsrfTokenId.SEARCH)
        return performAsync(service.fileSearch(path = path, search = query, csrfToken = token))
    }

    override fun thumbnailAsync(path: String, size: PreviewSize): Deferred<out CallResult<*>> {
        // Unlike list and download, the thumbnail path is encoded rather than stripped of its
        // slash.
        return performAsync(service.thumbnail(size, CalbeLiaPathEncoder.encodePath(path)))
    }

    @Throws(IOException::class)
    override suspend fun uploadAsync(
        path: String,
        filename: String?,
        file: File
    ): Deferred<out CallResult<*>> {
        // probeContentType can return null. In that case the body carries no media type.
        val contentType = Files.probeContentType(file.toPath())
            ?.toMediaType()
        // This body reads the file when the request is written, not now, so the file must still
        // exist at that point.
        val fileBody = file.asRequestBody(contentType)

        // Wrap the file in a form-data part
        val filePart = MultipartBody.Part.createFormData(
            name = "file",
            filename = filename,
            body = fileBody
        )

        // The file's full length in bytes is passed as the chunk size, so the whole file goes in
        // one request.
        val chunkSize = file.length()

        // The path and the token are sent as text/plain multipart parts alongside the file part.
        val pathPart = plainTextBody(path)
        val token = csrfToken(CsrfTokenId.UPLOAD)
        val csrfPart = plainTextBody(token)
        return performAsync(
            service.upload(
                chunkSize,
                1,
                0,
                csrf = csrfPart,
                file = filePart,
                path = pathPart
            )
        )
    }
}
