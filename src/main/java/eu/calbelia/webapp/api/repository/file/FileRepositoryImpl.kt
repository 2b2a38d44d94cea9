/*
 * Implements FileRepository by turning each file operation into a FileService call wrapped in
 * runApiRequest, so every outcome comes back as a Result. Operations that change files first fetch
 * a CSRF token of a specific CsrfTokenId from the provider; if that fails, its failure is returned
 * at once and no request is sent. Copy and move take two requests: a multiAction that marks files
 * with COPY or CUT in the source directory, then a separate PASTE multiAction in the target
 * directory, chained by flatMap. Paths are prepared per call: some are run through
 * CalbeLiaPathEncoder, while download and list only lose a leading slash.
 */
package eu.calbelia.webapp.api.repository.file

import eu.calbelia.webapp.api.CalbeLiaPathEncoder
import eu.calbelia.webapp.api.data.file.FileFactoryResponse
import eu.calbelia.webapp.api.data.file.FileUploadResponse
import eu.calbelia.webapp.api.data.file.Folder
import eu.calbelia.webapp.api.network.FileProgressListeners
import eu.calbelia.webapp.api.repository.BaseRepository
import eu.calbelia.webapp.api.service.CsrfTokenId
import eu.calbelia.webapp.api.service.FileService
import eu.calbelia.webapp.api.service.MultiAction
import eu.calbelia.webapp.api.service.PreviewSize
import java.io.File
import java.nio.file.Files
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * progressListeners is optional and is handed only to download and upload; every other call
 * ignores it.
 */
class FileRepositoryImpl(
    private val service: FileService,
    private val csrfTokenProvider: CsrfTokenProvider,
    private val progressListeners: FileProgressListeners? = null
) : BaseRepository(), FileRepository {

    // Parent directory of a slash-separated path (everything before the last segment)
    private fun directoryPath(path: String) = path.split('/').subList(0, path.split('/').size - 1).joinToString("/")

    /**
     * Expression-bodied, so a token failure leaves the run block through return@run instead of a
     * plain return. It fetches its own FORM token, separate from the one used by the COPY or CUT
     * request before it.
     */
    private suspend fun paste(directoryPath: String) = run {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.FORM).getOrElse {
            return@run Result.failure(it)
        }
        runApiRequest {
            service.multiAction(
                csrfToken = csrfToken,
                directory = directoryPath,
                action = MultiAction.PASTE,
            )
        }
    }

    /**
     * Wraps a string as a text/plain request body, as upload needs for its path and token parts.
     */
    private fun plainTextBody(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaType())

    // Each path is sent as its own form[files][] field
    private fun toFilesArgs(filePaths: List<String>) = filePaths.map {
        // Used by copy and move; delete applies the same encoding inline.
        CalbeLiaPathEncoder.encodePath(it)
    }

    // Makes a base64 value safe for use inside a form field name
    private fun toFormEscapedBase64(value: String): String =
        value.replace("+", "__")
            .replace("/", "::")
            .replace("=", ":_")
            .replace(".", ":-")
            .replace("%", "-_")

    /**
     * Needs no CSRF token; the service result is passed through as the list of strings.
     */
    override suspend fun check(path: String, fileName: String): Result<List<String>> =
        runApiRequest {
            service.check(
                path = path,
                fileName = fileName,
            )
        }

    /**
     * Because of flatMap, paste runs only if the COPY request succeeded, and the returned body is
     * the paste response; the first response body is dropped.
     */
    override suspend fun copy(
        filePaths: List<String>,
        sourceDirectory: String,
        targetDirectory: String
    ): Result<ResponseBody> {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.FORM).getOrElse {
            return Result.failure(it)
        }
        return runApiRequest {
            service.multiAction(
                files = toFilesArgs(filePaths),
                csrfToken = csrfToken,
                directory = sourceDirectory,
                action = MultiAction.COPY
            )
        }.flatMap { paste(targetDirectory) }
    }

    /**
     * Shares fileFactory with createLink; only the fileType literal and the link argument differ.
     */
    override suspend fun createDirectory(name: String, directoryPath: String): Result<FileFactoryResponse> {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.FILE_FACTORY).getOrElse {
            return Result.failure(it)
        }
        return runApiRequest {
            service.fileFactory(
                csrfToken = csrfToken,
                fileType = "folder",
                directory = directoryPath,
                name = name,
            )
        }
    }

    override suspend fun createLink(name: String, link: String, directoryPath: String): Result<FileFactoryResponse> {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.FILE_FACTORY).getOrElse {
            return Result.failure(it)
        }
        return runApiRequest {
            service.fileFactory(
                csrfToken = csrfToken,
                fileType = "link",
                directory = directoryPath,
                name = name,
                link = link,
            )
        }
    }

    /**
     * Unlike copy and move, this is a single request, and it sends an empty confirm value.
     */
    override suspend fun delete(
        filePaths: List<String>,
        directoryPath: String
    ): Result<ResponseBody> {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.FORM).getOrElse {
            return Result.failure(it)
        }
        return runApiRequest {
            service.multiAction(
                files = filePaths.map {
                    CalbeLiaPathEncoder.encodePath(it)
                },
                csrfToken = csrfToken,
                directory = directoryPath,
                action = MultiAction.DELETE,
                confirm = ""
            )
        }
    }

    /**
     * removePrefix strips at most one slash, so "/docs/a.txt" becomes "docs/a.txt" and "//x" keeps
     * one slash; the rest of the path is not encoded.
     */
    override suspend fun download(path: String): Result<ResponseBody> {
        return runApiRequest { service.filePass(path.removePrefix("/"), progressListeners) }
    }

    override suspend fun list(path: String): Result<Folder> =
        runApiRequest { service.list(path.removePrefix("/")) }

    /**
     * Same two-step flow as copy, but marks files with CUT; if that request fails, no PASTE is
     * sent to the target directory.
     */
    override suspend fun move(
        filePaths: List<String>,
        sourceDirectory: String,
        targetDirectory: String
    ): Result<ResponseBody> {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.FORM).getOrElse {
            return Result.failure(it)
        }
        return runApiRequest {
            service.multiAction(
                files = toFilesArgs(filePaths),
                csrfToken = csrfToken,
                directory = sourceDirectory,
                action = MultiAction.CUT
            )
        }.flatMap { paste(targetDirectory) }
    }

    /**
     * The directory comes from the raw path, so "docs/a.txt" gives "docs" and "a.txt" gives an
     * empty string. The new name is keyed by the encoded path after toFormEscapedBase64, which
     * maps "ab+c/=" to "ab__c:::_". The replacement order causes no double rewriting, because none
     * of the inserted pairs contain a character that a later rule replaces.
     */
    override suspend fun rename(filePath: String, newName: String): Result<ResponseBody> {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.FORM).getOrElse {
            return Result.failure(it)
        }
        val filePathEncoded = CalbeLiaPathEncoder.encodePath(filePath)
        return runApiRequest {
            service.multiAction(
                files = listOf(
                    filePathEncoded
                ),
                csrfToken = csrfToken,
                directory = directoryPath(filePath),
                action = MultiAction.RENAME,
                confirm = "",
                renameFiles = mapOf(
                    "form[renameFiles][${toFormEscapedBase64(filePathEncoded)}]" to newName,
                ),
            )
        }
    }

    /**
     * Uses a SEARCH token, passed positionally after the search term and directory.
     */
    override suspend fun search(searchTerm: String, directoryPath: String): Result<Folder> {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.SEARCH).getOrElse {
            return Result.failure(it)
        }
        return runApiRequest { service.fileSearch(searchTerm, directoryPath, csrfToken) }
    }

    /**
     * Unlike download and list, this path is run through CalbeLiaPathEncoder rather than only having
     * its slash stripped.
     */
    override suspend fun thumbnail(
        path: String,
        size: PreviewSize
    ): Result<ResponseBody> =
        runApiRequest {
            // No CSRF token is fetched for thumbnails.
            service.thumbnail(
                size = size,
                filePath = CalbeLiaPathEncoder.encodePath(path),
            )
        }

    /**
     * Uses an UPLOAD token; fileName may be null and is passed unchanged to the file part.
     */
    override suspend fun upload(path: String, fileName: String?, file: File): Result<FileUploadResponse> {
        val csrfToken = csrfTokenProvider.getToken(CsrfTokenId.UPLOAD).getOrElse {
            return Result.failure(it)
        }
        // The content type is guessed from the file on disk; when probeContentType returns null,
        // the body is created with no media type.
        val filePart = MultipartBody.Part.createFormData(
            "file",
            fileName,
            file.asRequestBody(Files.probeContentType(file.toPath())?.toMediaType())
        )
        // The target directory path and the CSRF token are sent as text parts of the multipart
        // body rather than as separate parameters.
        return runApiRequest {
            // The first argument is the file's length in bytes, read when the request is built;
            // the next two are fixed literals.
            service.upload(
                file.length(),
                1,
                0,
                path = plainTextBody(path),
                token = plainTextBody(csrfToken),
                file = filePart,
                listeners = progressListeners,
            )
        }
    }
}

/**
 * Runs [transform] on a success value and returns its Result; a failure passes through unchanged.
 */
private inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> =
    fold(onSuccess = { transform(it) }, onFailure = { Result.failure(it) })
