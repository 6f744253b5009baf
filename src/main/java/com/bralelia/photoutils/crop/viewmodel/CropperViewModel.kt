/*
 * Saves a cropped bitmap as a JPEG in the app cache and publishes progress through the account
 * LiveData. onSaveClicked sets Loading synchronously, then saveFile launches a coroutine in
 * viewModelScope that compresses on the IO dispatcher and sets Success with the path, or Failure,
 * back on the main thread.
 */
package com.bralelia.photoutils.crop.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropperViewModel : ViewModel() {

    sealed class CropState {
        data class Success(val path: String?) : CropState()
        object Failure : CropState()
        object Loading : CropState()
    }

    var account = MutableLiveData<CropState>()

    /**
     * Writes at quality 90 and returns the path, or null if opening or writing throws; the Boolean
     * returned by compress is ignored.
     */
    private suspend fun compress(bitmap: Bitmap, path: String): String? {
        return try {
            withContext(Dispatchers.IO) {
                FileOutputStream(path).use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
                path
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun saveFile(bitmap: Bitmap?, context: Context) {
        viewModelScope.launch {
            // The file name is the cache directory plus the current milliseconds plus .jpg; a null
            // bitmap skips writing and yields Failure.
            val path = bitmap?.let {
                compress(bitmap, context.cacheDir.path + File.separator + System.currentTimeMillis() + ".jpg")
            }
            account.value = if (path != null) CropState.Success(path) else CropState.Failure
        }
    }

    fun onSaveClicked(bitmap: Bitmap?, context: Context) {
        account.value = CropState.Loading
        saveFile(bitmap, context)
    }

}
