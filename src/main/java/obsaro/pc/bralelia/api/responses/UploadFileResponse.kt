/*
 * Upload result carrying a numeric status and the file's download URL.
 */
package obsaro.pc.bralelia.api.responses

class UploadFileResponse(val status: Int, val downloadUrl: String)
