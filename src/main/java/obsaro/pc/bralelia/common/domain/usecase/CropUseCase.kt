/*
 * Crops a bitmap to a rectangle given in screen coordinates, saves the crop as a JPEG at the given
 * path, and returns that path.
 */
package obsaro.pc.bralelia.common.domain.usecase

import android.graphics.Bitmap
import android.graphics.RectF
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class CropUseCase : EitherUserCaseFolded<String, CropUseCase.Params>() {

    data class Params(
        val path: String,
        val screenH: Int,
        val screenW: Int,
        val rect: RectF,
        val bitmap: Bitmap,
    )

    override suspend fun run(params: Params): EitherErrorOr.Right<String> {
        val bitmapNewWidth = params.bitmap.width
        val bitmapNewHeight = params.bitmap.height

        /**
         * Screen values are scaled to bitmap pixels by bitmap width/screenW horizontally and
         * bitmap height/screenH vertically, and centerX minus half the width is the left edge. For
         * example, with screenW 1080, a bitmap width of 2160, a left edge of 100 and a width of
         * 500, x0 is 200 and xx0 is 1000.
         */
        val x0 =
            ((params.rect.centerX() - params.rect.width() / 2f) * bitmapNewWidth / params.screenW)
        val y0 =
            ((params.rect.centerY() - params.rect.height() / 2f) * bitmapNewHeight / params.screenH)
        val xx0 = (params.rect.width() * bitmapNewWidth / params.screenW)
        val yy0 = (params.rect.height() * bitmapNewHeight / params.screenH)

        val resizedBitmap =
            Bitmap.createBitmap(params.bitmap, x0.toInt(), y0.toInt(), xx0.toInt(), yy0.toInt())

        /**
         * The image is written at quality 90, and use closes the stream even if compression
         * throws.
         */
        BufferedOutputStream(FileOutputStream(params.path)).use { out ->
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }

        return EitherErrorOr.Right(params.path)
    }
}
