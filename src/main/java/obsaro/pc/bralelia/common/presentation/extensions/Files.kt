/*
 * File helpers that check existence, look up a MIME type by extension, and decide whether an image
 * is large enough to compress.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.webkit.MimeTypeMap
import java.io.File
import obsaro.pc.bralelia.utils.helpers.FileHelper

fun File.existsAndIsFile() = this.exists() && this.isFile

fun File.getMimeType(): String {
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(this.absolutePath)
    ) ?: "*/*"
}

/**
 * Elvis binds tighter than &&, so the image test uses FileHelper's type, or mimeType only when
 * that type is empty. The result is then ANDed with the file existing and being over 200000 bytes,
 * so a 300000-byte image gives true.
 */
fun File.shouldCompress(mimeType:String = String.empty()): Boolean {
    return FileHelper.getMimeType(this.absolutePath)!!
            .ifEmpty { null }
            ?.contains("image")
            ?: mimeType.contains("image")
                    && this.existsAndIsFile()
                    && this.length() > 200000
}
