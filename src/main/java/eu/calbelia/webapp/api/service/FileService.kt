/*
 * Declares the suspend Retrofit calls for a server-side file area. The calls list and search
 * folders, download files and previews, run bulk actions, check and upload files in chunks, and
 * create new items. Every call sends the X-CalbeLia-Auth header. The search, multi-action, upload
 * and create calls each need a token from the caller. Downloads return the raw ResponseBody, which
 * the caller reads and closes.
 */
package eu.calbelia.webapp.api.service

import eu.calbelia.webapp.api.data.file.FileFactoryResponse
import eu.calbelia.webapp.api.data.file.FileUploadResponse
import eu.calbelia.webapp.api.data.file.Folder
import eu.calbelia.webapp.api.network.FileProgressListeners
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface FileService {

    @GET("calbelia/file/-/{path}")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
    )
    /**
     * encoded = true leaves the path unescaped, so a value such as docs/reports keeps its slash
     * and becomes two URL segments after the fixed -/ segment.
     */
    suspend fun list(@Path(encoded = true, value = "path") path: String): Folder

    @GET("calbelia/file_pass/{path}")
    @Headers(
        "X-CalbeLia-Auth: true",
    )
    /**
     * listeners is attached to the OkHttp request as a tag and is never sent to the server; null
     * attaches no tag.
     */
    suspend fun filePass(@Path(encoded = true, value = "path") path: String, @Tag listeners: FileProgressListeners? = null): ResponseBody

    @GET("calbelia/file/preview/{size}/{base64EncodedPath}")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: image/webp,*/*",
    )
    /**
     * filePath is percent-encoded here, unlike in list and filePass. A slash in it becomes %2F, so
     * the whole value stays inside one path segment.
     */
    suspend fun thumbnail(@Path("size") size: PreviewSize, @Path("base64EncodedPath") filePath: String) : ResponseBody

    @POST("calbelia/file/search")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
        "X-Requested-With: XMLHttpRequest",
    )
    @FormUrlEncoded
    suspend fun fileSearch(@Field("search[search]") search: String, @Field("search[path]") path: String,
                    @Field("search[_token]") token: String
): Folder

    @POST("calbelia/file/multiaction")
    @Headers(
        "X-CalbeLia-Auth: true",
    )
    /**
     * Each entry of files becomes its own repeated form[files][] field. encodedMap is posted as
     * already encoded, while Retrofit encodes the keys and values of renameFiles. A null
     * actionsConfirm drops its field, but the empty currentSearch default is still sent.
     */
    @FormUrlEncoded
    suspend fun multiAction(@Field("form[files][]") files: List<String> = listOf(),
                            @Field("form[path]") directory: String, @Field("form[current_search]") currentSearch: String = "",
                            @FieldMap(encoded = true) encodedMap: Map<String, String> = mapOf<String, String>(),
                            @Field("form[confirm]") confirm: String = "1",
                            @Field("form[action]") action: MultiAction,
                            @Field("form[actions][confirm]") actionsConfirm: String? = null,
                            @FieldMap renameFiles: Map<String, String> = mapOf(),
                            @Field("form[_token]") csrfToken: String
    ): ResponseBody

    @POST("calbelia/file/upload/check")
    @Headers(
        "X-CalbeLia-Auth: true",
    )
    @FormUrlEncoded
    suspend fun check(
        @Field("files[]") fileName: String, @Field("path") path: String): List<String>

    @POST("calbelia/file/upload")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
        "X-Requested-With: XMLHttpRequest",
    )
    /**
     * One request carries one chunk, chosen by chunkIndex among totalChunkCount, and a null uuid
     * drops dzuuid from the query. file must supply its own part name and headers.
     */
    @Multipart
    suspend fun upload(
        @Query("dztotalfilesize") totalFileSize: Long, @Query("dztotalchunkcount") totalChunkCount: Int,
        @Query("dzchunkindex") chunkIndex: Int, @Query("dzuuid") uuid: String? = null,
        @Part("upload[path]") path: RequestBody,
        @Part("upload[_token]") token: RequestBody,
        @Part file: MultipartBody.Part, @Tag listeners: FileProgressListeners? = null): FileUploadResponse

    @POST("calbelia/file/add/{type}/{format}")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
        "X-Requested-With: XMLHttpRequest",
    )
    /**
     * format fills a path segment and defaults to json. A null link is left out of the form, but
     * the empty submit default is still posted.
     */
    @FormUrlEncoded
    suspend fun fileFactory(
        @Path("type") fileType: String,
        @Path("format") format: String = "json",
        @Field("file_factory[item][name]") name: String,
        @Field("file_factory[item][link]") link: String? = null,
        @Field("file_factory[path]") directory: String,
        @Field("file_factory[submit]") submit: String = "",
        @Field("file_factory[_token]") csrfToken: String
    ): FileFactoryResponse
}
