/*
 * Callback that receives the cropped bitmap once it is ready.
 */
package com.bralelia.photoutils.crop.view

import android.graphics.Bitmap

interface CroppedBitmapCallback {
    fun onCroppedBitmapReady(croppedBitmap: Bitmap)
}
