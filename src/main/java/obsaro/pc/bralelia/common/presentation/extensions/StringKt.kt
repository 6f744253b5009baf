/*
 * Extension helpers for the presentation layer: string formatting, resource lookup by name, colour
 * and drawable mapping, thumbnail URL rewriting, and loading and shrinking images. Image work runs
 * on two suspend paths. fetchDecodedBitmapWithUrl turns a Glide callback into a coroutine result.
 * String.compress decodes, rescales, rotates and rewrites a local image on Dispatchers.IO, and
 * File.compress delegates to it. Asset and image helpers read the application context from
 * App.instance, and formatCurrency reads the currency from SharedPrefsHelper. Lookups by name
 * return a fixed fallback instead of throwing.
 */
@file:JvmName("StringKt")

package obsaro.pc.bralelia.common.presentation.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.utils.config.Config
import obsaro.pc.bralelia.utils.helpers.FileHelper
import obsaro.pc.bralelia.utils.helpers.ImageHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * Opens the asset through the application context, so no Activity or Context has to be passed in.
 */
fun String.asAssetInputStream(): InputStream = App.instance.applicationContext.assetAsInputStream(this)

/**
 * Wraps the path returned by String.compress, which is the path of this file when nothing new was
 * written.
 */
suspend fun File.compress(maxWidth: Float = 1250.0f, maxHeight: Float = 1250.0f): File {
    return File(this.absolutePath.compress(maxWidth, maxHeight))
}

fun String.Companion.empty() = ""

/**
 * Suspends until Glide reports success or failure for this URL, cached on disk with
 * DiskCacheStrategy.ALL, and yields null on failure.
 */
suspend fun String.fetchDecodedBitmapWithUrl(round: Boolean = false): Bitmap? {
     return suspendCancellableCoroutine {  continuation ->
        Glide.with(App.instance)
                .applyDefaultRequestOptions(RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .asBitmap()
                .load(this).listener(object: RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                         // Glide begins a failed request again when the application's RequestManager starts late
                         // (made off the main thread): only the first failure resumes.
                         if (continuation.isActive) continuation.resume(null)
                        // Returning false lets Glide go on with its own failure handling after the
                        // continuation is resumed.
                        return false
                    }
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (round) {
                            // With round set, the caller gets the result of roundBitmap instead of
                            // the loaded bitmap.
                            if (continuation.isActive) continuation.resume(resource.roundBitmap())
                        } else {
                           // The isActive check prevents a second resume, which would throw, if
                           // the callback fires after the coroutine already finished or was
                           // cancelled.
                           if (continuation.isActive) continuation.resume(resource)
                        }
                        return false
                    }
                }).submit()
    }
}



/**
 * Formats with the default locale, so digits and separators follow the device setting.
 */
fun String.format(vararg args: Any): String = String.format(this, *args)

/**
 * The template needs two placeholders: the amount first, then the currency from shared
 * preferences.
 */
fun String.formatCurrency(cost: Number) = this.format(cost, SharedPrefsHelper.getInstance().currency)

fun String.formatNumber(cost: Number) = this.format(cost)

fun String.formatNumberWord(cost: Number , word: String) = this.format(cost , word)

@SuppressLint("DefaultLocale")
fun Resources.getString(resId: String): String = try {
    // The name is lowercased before lookup. An unknown name gives identifier 0, whose getString
    // throws, so the catch returns the empty string resource.
    this.getString(this.getIdentifier(resId.toLowerCase(), "string", "obsaro.pc.bralelia"))
}catch (e: Exception) {
   this.getString(R.string.empty_string)
}

@SuppressLint("DefaultLocale")
fun Resources.getColor(resId: String): String = try {
    // Looks up a string resource with the same name and returns its text, not a colour int.
    this.getString(this.getIdentifier(resId.toLowerCase(), "string", "obsaro.pc.bralelia"))
}catch (e: Exception) {
    this.getString(R.string.empty_string)
}

val String?.thisOrNormalShape: String
    get() = this ?: "normal"

/**
 * A blank or null receiver counts as missing, so `another` is tried next and then the empty
 * string.
 */
fun String?.ifEmptyOrNull(another: String?): String = (if (this == null || this.isBlank()) null else this) thisOr another thisOr String.empty()

fun String.isPermissionGranted(context: Context?): Boolean {
    if (context != null) {
        // The receiver is the permission name passed to checkSelfPermission. A null context counts
        // as not granted.
        return ContextCompat.checkSelfPermission(context, this) == PackageManager.PERMISSION_GRANTED
    }
    return false
}

// Swaps the media suffix for the thumbnail one unless the thumbnail suffix is already present
private fun String.replace(oldValue: String, newValue: CharSequence): String {
    // For example, "x?alt=media" becomes "x" followed by the suffix, while a string that already
    // holds the suffix comes back unchanged, so repeated calls do not stack suffixes.
    return if (this.contains(newValue)) this else replace(oldValue, newValue.toString(), ignoreCase = false)
}

fun String.thumbnailLarge(): String {
    return replace("?alt=media", Config.MEDIA_LARGE)
}
fun String.thumbnailMedium(): String {
    return replace("?alt=media", Config.MEDIA_MEDIUM)
}
fun String.thumbnailSmall(): String {
    return replace("?alt=media", Config.MEDIA_SMALL)
}

fun String?.toColorInt(defaultColor: String = "#00ACEE") : Int {
    return  try {
        // Any exception from parsing, including a null or malformed receiver, falls back to
        // defaultColor, whose own parse is not caught.
        Color.parseColor(this)
    } catch (exception: Exception) {
        Color.parseColor(defaultColor)
    }
}

fun String?.toDrawableResource(): Int {
    // Unknown and null names map to the report icon, and "ic_unavailable" maps to the general
    // empty drawable.
    return when(this) {
        "ic_user_blocked" -> R.drawable.ic_user_blocked_24dp
        "ic_user_followed" -> R.drawable.ic_user_followed_24dp
        "ic_gallery" -> R.drawable.ic_image_24dp
        "ic_report" -> R.drawable.ic_report_24dp
        "ic_user_edit"-> R.drawable.ic_user_edit_24dp
        "ic_user"-> R.drawable.ic_user_24dp
        "ic_user_follow" -> R.drawable.ic_user_follow_24dp
        "ic_coins" -> R.drawable.ic_coins
        "ic_earnings" -> R.drawable.ic_earnings
        "calendar_check_outline" -> R.drawable.calendar_check_outline
        "video_outline" -> R.drawable.video_outline
        "ic_play_filled" -> R.drawable.ic_play_filled
        "ic_views" -> R.drawable.ic_views
        "ic_video_normal" -> R.drawable.ic_video_normal
        "ic_video_locked" -> R.drawable.ic_video_locked
        "ic_video_ad" -> R.drawable.ic_video_ad
        "ic_video_payable" -> R.drawable.ic_video_payable
        "ic_unavailable" -> R.drawable.ic_empty_general
        else -> R.drawable.ic_report_24dp
    }
}

fun String.toList(): List<String> {
    return listOf(this)
}

// Scales the image at this path down to the given bounds, applies its EXIF rotation and
// stores it as JPEG in the cache; returns the new path, or this path if nothing was written
suspend fun String.compress(maxWidth: Float = 1250.0f , maxHeight: Float = 1250.0f): String {
    return withContext(Dispatchers.IO) {
        val file = this@compress
        val options = BitmapFactory.Options()
        // This pass decodes only the bounds, so decodeFile returns null and fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true
        var bmpPic: Bitmap? = BitmapFactory.decodeFile(file, options)
        var actualHeight = options.outHeight
        var actualWidth = options.outWidth
        var imgRatio = actualWidth.toFloat() / actualHeight
        val maxRatio = maxWidth / maxHeight
        // Only images larger than the bounds are resized, keeping the aspect ratio. For 4000×3000
        // in 1250×1250, imgRatio 1.333 > 1, so the scale is 1250/4000 = 0.3125 and the target
        // becomes 1250×937.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth
                actualHeight = (imgRatio * actualHeight).toInt()
                actualWidth = maxWidth.toInt()
            } else {
                actualHeight = maxHeight.toInt()
                actualWidth = maxWidth.toInt()
            }
        }
        options.inSampleSize = ImageHelper.calculateInSampleSize(options, actualWidth, actualHeight)
        options.inJustDecodeBounds = false
        options.inDither = false
        options.inTempStorage = ByteArray(16 * 1024)
        try {
            // An OutOfMemoryError leaves bmpPic null (from the bounds pass), so the null check
            // below returns the original path.
            bmpPic = BitmapFactory.decodeFile(file, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        // A failed bounds decode leaves non-positive sizes, and then the file is returned
        // untouched.
        if (actualHeight <= 0 || actualWidth <= 0) return@withContext file
        var scaledBitmap: Bitmap? = null
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        // After the sampled decode, outWidth and outHeight hold the sampled size, so these ratios
        // stretch the sampled bitmap to exactly the target size.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        if (scaledBitmap == null || bmpPic == null) return@withContext file
        val canvas = Canvas(scaledBitmap)
        canvas.setMatrix(scaleMatrix)
        // The draw is centred on the canvas middle, which is also the pivot of the scale.
        canvas.drawBitmap(bmpPic, middleX - bmpPic.width / 2, middleY - bmpPic.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))
        val exif: ExifInterface
        val matrix: Matrix
        try {
            exif = ExifInterface(file)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

            matrix = Matrix()
            // EXIF orientations 6, 3 and 8 are turned upright by 90, 180 and 270 degrees. Any
            // other value keeps the identity matrix.
            if (orientation == 6) {
                matrix.postRotate(90f)
            } else if (orientation == 3) {
                matrix.postRotate(180f)
            } else if (orientation == 8) {
                matrix.postRotate(270f)
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap!!, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }

        var compressedPath = file

        try {
            val filepath = FileHelper.generateFilePathInCache()
            FileOutputStream(File(filepath)).use { out ->
                scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            // The path is updated only after the JPEG (quality 100) is fully written to the new
            // cache file.
            compressedPath = filepath
        } catch (e: FileNotFoundException) {
            // the original path is returned when the cache file cannot be created
        }

        compressedPath
    }
}
