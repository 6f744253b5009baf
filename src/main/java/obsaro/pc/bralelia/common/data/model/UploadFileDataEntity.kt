/*
 * Holds an integer status, one downloadUrl and a downloadUrls list, all non-null.
 */
package obsaro.pc.bralelia.common.data.model

class UploadFileDataEntity(
    val status: Int,
    val downloadUrl: String,
    val downloadUrls: List<String>)
