/*
 * Implements UploadApi by forwarding each upload to a Retrofit-generated client, so callers get
 * back an unexecuted Call that they must execute or enqueue themselves.
 */
package obsaro.pc.bralelia.common.data.service

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Retrofit
import obsaro.pc.bralelia.common.data.model.UploadFileDataEntity

class UploadApiService(val retrofit: Retrofit) : UploadApi {

    /**
     * Retrofit creates this client on first use and it is reused afterwards.
     */
    private val uploadApi: UploadApi by lazy { retrofit.create(UploadApi::class.java) }

    override fun uploadFile(file: MultipartBody.Part): Call<UploadFileDataEntity> {
        return uploadApi.uploadFile(file)
    }

    override fun uploadFiles(files: List<MultipartBody.Part>): Call<UploadFileDataEntity> {
        return uploadApi.uploadFiles(files)
    }

}
