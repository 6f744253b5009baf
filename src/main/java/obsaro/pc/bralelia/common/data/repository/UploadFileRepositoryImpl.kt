/*
 * Uploads files through UploadApiService and returns the result as a nullable URL, an
 * EitherErrorOr holding one URL as a list, or an EitherErrorOr holding several URLs. Each method
 * builds multipart parts with FileHelper and creates the call on the caller's context. It then
 * runs the blocking execute() on Dispatchers.IO. A response counts as success only when it is
 * successful and has a non-null body, and that body passes through firePopupAndReturnResponseBody
 * before its URL fields are read.
 */
package obsaro.pc.bralelia.common.data.repository

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.common.data.service.UploadApiService
import obsaro.pc.bralelia.common.domain.repository.UploadFileRepository
import obsaro.pc.bralelia.common.presentation.extensions.toList
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.FileHelper

class UploadFileRepositoryImpl(private val uploadApiService: UploadApiService) :
    UploadFileRepository {

    override suspend fun upload(file: File, uploadType: String, mimeType: String): String? {
        val filePart = FileHelper.getFilePart(uploadType, file, mimeType)
        val call = uploadApiService.uploadFile(filePart)
        return withContext(Dispatchers.IO) {
            // Any failure yields null instead of an error value
            try {
                val response = call.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    firePopupAndReturnResponseBody(body).downloadUrl
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun uploadFile(
        file: File,
        uploadType: String,
        mimeType: String
    ): EitherErrorOr<List<String>> {
        val filePart = FileHelper.getFilePart(uploadType, file, mimeType)
        val call = uploadApiService.uploadFile(filePart)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // toList turns the single downloadUrl into a list, so this method has the same
                    // List<String> result type as uploadFiles.
                    EitherErrorOr.Right(firePopupAndReturnResponseBody(body).downloadUrl.toList())
                } else {
                    // An HTTP error and a null body both become a ServerError built by
                    // parseError(response).
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                // Exceptions are converted by toResultError instead of being rethrown to the
                // caller.
                EitherErrorOr.Left(toResultError(e))
            }
        }
    }

    override suspend fun uploadFiles(
        files: List<File>,
        uploadType: String,
        mimeType: String
    ): EitherErrorOr<List<String>> {
        // Every file uses the same uploadType and mimeType, and an empty list still builds and
        // executes a call with no parts.
        val filesParts = files.map {
            FileHelper.getFilePart(
                uploadType, it, mimeType
            )
        }
        val call = uploadApiService.uploadFiles(filesParts)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Reads the downloadUrls list rather than the single downloadUrl that the
                    // other two methods use.
                    EitherErrorOr.Right(firePopupAndReturnResponseBody(body).downloadUrls)
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                EitherErrorOr.Left(toResultError(e))
            }
        }
    }

}
