package obsaro.pc.bralelia.common.data.service

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import obsaro.pc.bralelia.common.data.model.UploadFileDataEntity

/**
 * Both methods post to the same upload endpoint; uploadFiles sends every part of the list in one
 * multipart request.
 */
interface UploadApi {

    /**
     * Upload a single File to the server.
     */
    @Multipart
    @POST("upload")
    fun uploadFile(
            @Part file: MultipartBody.Part
    ): Call<UploadFileDataEntity>

    /**
     * Upload multiple Files to the server.
     */
    @Multipart
    @POST("upload")
    fun uploadFiles(
            @Part files: List<MultipartBody.Part>
    ): Call<UploadFileDataEntity>
}
