/*
 * Declares the asynchronous remote file operations: checking, listing and searching paths,
 * creating directories and links, renaming, copying, moving, deleting, downloading, thumbnailing
 * and uploading. Every method takes a coroutine continuation and completes with a kotlin Result.
 * Only copy, move and delete take a CSRF token, so callers need a token, for example from
 * CsrfTokenProvider, before making those calls.
 */
package eu.calbelia.webapp.api.repository.file;

import eu.calbelia.webapp.api.service.PreviewSize;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface FileRepository {

    Object check_0E7RQCE(String path, String name, Continuation<? super Result> continuation);

    Object copy_BWLJW6A(List<String> paths, String target, String csrfToken, Continuation<? super Result> continuation);

    Object createDirectory_0E7RQCE(String path, String name, Continuation<? super Result> continuation);

    Object createLink_BWLJW6A(String path, String name, String url, Continuation<? super Result> continuation);

    Object delete_0E7RQCE(List<String> paths, String csrfToken, Continuation<? super Result> continuation);

    Object download_gIAlu_s(String path, Continuation<? super Result> continuation);

    Object list_gIAlu_s(String path, Continuation<? super Result> continuation);

    Object move_BWLJW6A(List<String> paths, String target, String csrfToken, Continuation<? super Result> continuation);

    Object rename_0E7RQCE(String path, String newName, Continuation<? super Result> continuation);

    Object search_0E7RQCE(String path, String query, Continuation<? super Result> continuation);

    /**
     * size is one of the PreviewSize levels, from XS to XXL.
     */
    Object thumbnail_0E7RQCE(String path, PreviewSize size, Continuation<? super Result> continuation);

    /**
     * upload is the only method that declares IOException, so callers must handle that exception
     * as well as the Result.
     */
    Object upload_BWLJW6A(String path, String name, File file, Continuation<? super Result> continuation) throws IOException;
}
