/*
 * File operations on server paths, each producing a coroutine Deferred. Most are Kotlin suspend
 * functions whose Object return is either the value or a suspension marker. listAsync,
 * thumbnailAsync and checkAsync return the Deferred directly. performAsync runs any Retrofit call
 * the same asynchronous way.
 */
package eu.calbelia.webapp.api.performer.file;

import eu.calbelia.webapp.api.performer.Performer;
import eu.calbelia.webapp.api.service.PreviewSize;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Deferred;

import retrofit2.Call;

public interface FilePerformer extends Performer {

    /**
     * The only operation here declared to throw IOException, so callers must handle it.
     */
    Object uploadAsync(String path, String fileName, File file, Continuation<? super Deferred> continuation) throws IOException;

    Deferred listAsync(String path);

    /**
     * Delete, copy and move each take a list of paths plus a token string.
     */
    Object deleteAsync(List<String> paths, String token, Continuation<? super Deferred> continuation);

    Object copyAsync(List<String> paths, String target, String token, Continuation<? super Deferred> continuation);

    Object searchAsync(String path, String query, Continuation<? super Deferred> continuation);

    Object createLinkAsync(String path, String name, String url, Continuation<? super Deferred> continuation);

    Object download(String path, Continuation<? super Deferred> continuation);

    Object createDirectoryAsync(String path, String name, Continuation<? super Deferred> continuation);

    Deferred thumbnailAsync(String path, PreviewSize size);

    Object moveAsync(List<String> paths, String target, String token, Continuation<? super Deferred> continuation);

    Deferred checkAsync(String path, String name);

    Object renameAsync(String path, String newName, Continuation<? super Deferred> continuation);

    @Override
    Deferred performAsync(Call call);
}
