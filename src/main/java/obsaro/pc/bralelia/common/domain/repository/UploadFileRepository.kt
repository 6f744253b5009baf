/*
 * Declares suspend upload calls that take a file or files, an uploadType and a mimeType. Two of
 * them return a List of Strings in EitherErrorOr. The third returns a nullable String.
 */
package obsaro.pc.bralelia.common.domain.repository

import java.io.File
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr

interface UploadFileRepository : BaseRepository {

    //File upload to server
    suspend fun uploadFile(
        file: File,
        uploadType: String,
        mimeType: String
    ): EitherErrorOr<List<String>>

    //Files upload to server
    suspend fun uploadFiles(
        files: List<File>,
        uploadType: String,
        mimeType: String
    ): EitherErrorOr<List<String>>

    /**
     * Unlike the other two calls, this reports its outcome as a nullable String without
     * EitherErrorOr. Callers must handle null and get no error value.
     */
    suspend fun upload(
        file: File,
        uploadType: String,
        mimeType: String
    ):String?
}
