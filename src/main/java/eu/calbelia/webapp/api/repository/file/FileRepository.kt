/*
 * Declares the suspending operations on one account's files, each wrapping its outcome in a
 * Result. CalbeLiaApiImpl builds the implementation from the account's file service, a CSRF token
 * provider and the upload and download progress listeners, so every call of a repository goes
 * through that one account's client.
 */
package eu.calbelia.webapp.api.repository.file

import eu.calbelia.webapp.api.data.file.FileFactoryResponse
import eu.calbelia.webapp.api.data.file.FileUploadResponse
import eu.calbelia.webapp.api.data.file.Folder
import eu.calbelia.webapp.api.service.PreviewSize
import java.io.File
import java.io.IOException
import okhttp3.ResponseBody

interface FileRepository {

    suspend fun check(path: String, fileName: String): Result<List<String>>

    /**
     * copy, delete and move take the directory the files are in; the CSRF tokens they need are
     * fetched by the repository itself.
     */
    suspend fun copy(filePaths: List<String>, sourceDirectory: String, targetDirectory: String): Result<ResponseBody>

    suspend fun createDirectory(name: String, directoryPath: String): Result<FileFactoryResponse>

    suspend fun createLink(name: String, link: String, directoryPath: String): Result<FileFactoryResponse>

    suspend fun delete(filePaths: List<String>, directoryPath: String): Result<ResponseBody>

    /**
     * The raw OkHttp ResponseBody is handed over, and whoever consumes it must close it.
     */
    suspend fun download(path: String): Result<ResponseBody>

    suspend fun list(path: String): Result<Folder>

    suspend fun move(filePaths: List<String>, sourceDirectory: String, targetDirectory: String): Result<ResponseBody>

    suspend fun rename(filePath: String, newName: String): Result<ResponseBody>

    suspend fun search(searchTerm: String, directoryPath: String): Result<Folder>

    suspend fun thumbnail(path: String, size: PreviewSize): Result<ResponseBody>

    @Throws(IOException::class)
    suspend fun upload(path: String, fileName: String?, file: File): Result<FileUploadResponse>
}
