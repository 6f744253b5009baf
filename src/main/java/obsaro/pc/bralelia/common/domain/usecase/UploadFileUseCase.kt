/*
 * Uploads either one file or a list of files through UploadFileRepository, compressing each one
 * first when shouldCompress says so. A non-null path wins over paths; with neither, it returns an
 * IOError Left.
 */
package obsaro.pc.bralelia.common.domain.usecase

import java.io.File

import obsaro.pc.bralelia.common.domain.repository.UploadFileRepository
import obsaro.pc.bralelia.common.presentation.extensions.compress
import obsaro.pc.bralelia.common.presentation.extensions.existsAndIsFile
import obsaro.pc.bralelia.common.presentation.extensions.getMimeType
import obsaro.pc.bralelia.common.presentation.extensions.mapAsyncTransform
import obsaro.pc.bralelia.common.presentation.extensions.shouldCompress
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result

class UploadFileUseCase(
    private val uploadFileRepository: UploadFileRepository
) : EitherUserCaseFolded<List<String>, UploadFileUseCase.Params>() {

    class Params(
        val path: String? = null,
        val paths: List<String>? = null,
        val uploadType: String
    )

    override suspend fun run(params: Params): EitherErrorOr<List<String>> {
        if (params.path != null) {
            var file = File(params.path)
            // Compression may replace the file, so the existence check below applies to the file
            // that is actually uploaded.
            if (file.shouldCompress()) {
                file = file.compress()
            }

            if (!file.existsAndIsFile()) {
                return EitherErrorOr.Left(Result.IOError("File does not exist"))
            }

            return uploadFileRepository.uploadFile(file, params.uploadType, file.getMimeType())
        } else if (!params.paths.isNullOrEmpty()) {
            val files = params.paths.mapAsyncTransform { path ->
                val file = File(path)
                when (file.shouldCompress()) {
                    true -> file.compress()
                    else -> file
                }
            }

            // The MIME type of the first file is sent for the whole batch.
            return uploadFileRepository.uploadFiles(
                files,
                params.uploadType,
                files.first().getMimeType()
            )
        }
        /**
         * Reached when path is null and paths is null or empty, and reported with the same message
         * as a missing file.
         */
        return EitherErrorOr.Left(Result.IOError("File does not exist"))
    }
}
