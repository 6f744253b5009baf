/*
 * Fragment extension helpers for reading lazily evaluated arguments, building fragments with
 * argument bundles, showing date and time pickers seeded with the current time, setting the action
 * bar title, and starting camera or gallery pickers behind a permission check. The media helpers
 * share state with BaseFragment: they store the request code in LastRequestCode, the output file
 * in photoOutputFile and callbacks in the photo and gallery fields. They then launch photoLauncher
 * or galleryLauncher, either at once when permissions are already held or from the success
 * callback of batchRequestPermissions. The callback variants set their fields before delegating
 * with the fixed codes 1221 and 2112.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.utils.helpers.PermissionsHelper
import java.io.File
import java.util.Calendar

/**
 * Throws if the fragment is not attached, because context is force-unwrapped.
 */
fun Fragment.getDrawable(@DrawableRes resId: Int) = ContextCompat.getDrawable(context!!, resId)

/**
 * The lookup runs on first read of the delegated property, so arguments must be set by then; a
 * missing key or null value yields defaultValue, and a value of another type makes the reified
 * cast throw.
 */
inline fun <reified T> Fragment.args(key: String, defaultValue: T): Lazy<T> {
    return lazy {
        (arguments?.get(key) ?: defaultValue) as T
    }
}
/**
 * Same deferred lookup as args, but reads the value through getSerializable.
 */
inline fun <reified T> Fragment.serializedArgs(key: String, defaultValue: T): Lazy<T> {
    return lazy {
        (arguments?.getSerializable(key) ?: defaultValue) as T
    }
}

/**
 * Either source alone is enough: the layout direction is RTL, or the stored language setting
 * reports that it needs RTL.
 */
fun Fragment.isRtl() =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            ||
            obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper.getInstance().selectedLangNeedRtl()

/**
 * Needs a public no-argument constructor; bundleOf throws for value types a Bundle cannot hold.
 */
inline fun <reified T : Fragment> newFragment(vararg params: Pair<String, Any>) = T::class.java.newInstance().apply {
    arguments = bundleOf(*params)
}

inline fun <reified T : Fragment> newFragment(bundle: Bundle) = T::class.java.newInstance().apply {
    arguments = bundle
}

fun Fragment.openDatePicker(
    onDateSetListener: DatePickerDialog.OnDateSetListener,
    year: Int? = null,
    month: Int? = null,
    day: Int? = null,
    minDate: Long? = null,
    @StyleRes theme: Int = obsaro.pc.bralelia.R.style.MyDatePickerDialogThemeBlue
) {
    // Does nothing when the fragment has no context.
    context?.run {
        val c = Calendar.getInstance()
        val cYear = c.get(Calendar.YEAR)
        val cMonth = c.get(Calendar.MONTH)
        val cDay = c.get(Calendar.DAY_OF_MONTH)
        // Each null part falls back on its own; for example, month = 5 with year and day null
        // opens June of the current year on today's day, since Calendar months are zero-based.
        val datePickerDialog =
            DatePickerDialog(this, theme, onDateSetListener, year ?: cYear, month ?: cMonth, day ?: cDay)
        // minDate is in epoch milliseconds; without it, earlier dates stay selectable.
        minDate?.let { datePickerDialog.datePicker.minDate = minDate }
        datePickerDialog.show()
    }
}

fun Fragment.openTimePicker(
    onTimeSetListener: TimePickerDialog.OnTimeSetListener,
    hour: Int?,
    minute: Int?,
    @StyleRes theme: Int = obsaro.pc.bralelia.R.style.MyDatePickerDialogThemeBlue
) {
    context?.run {
        val c = Calendar.getInstance()
        val currentHour = c.get(Calendar.HOUR_OF_DAY)
        val min = c.get(Calendar.MINUTE)
        // The final false selects 12-hour mode.
        TimePickerDialog(this, theme, onTimeSetListener, hour ?: currentHour, minute ?: min, false).show()
    }
}

fun Fragment.openTimePicker(
    timeMillis: Long?,
    identifier: String,
    type: String,
    onTimeSetListener: (Long, String, String) -> Unit
) {
    context?.run {
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val min = c.get(Calendar.MINUTE)
        // The picked hour and minute arguments are ignored; the callback gets the picker's
        // currentTimeMillis() value together with identifier and type unchanged, and the dialog
        // opens on the hour and minute of timeMillis, or on now when that is null.
        TimePickerDialog(
            this,
            R.style.MyDatePickerDialogThemeBlue,
            { picker, _, _ ->
                onTimeSetListener.invoke(
                    picker!!.currentTimeMillis(),
                    identifier,
                    type
                )
            },
            timeMillis?.hourOfDay() ?: hour,
            timeMillis?.minuteOfHour() ?: min,
            false
        ).show()
    }
}

@SuppressLint("HardwareIds")
fun Fragment.getDeviceId(): String? {
    return Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
}

fun Fragment.setTitle(@StringRes resId: Int = R.string.empty_string) {
    (activity as? AppCompatActivity)?.supportActionBar?.setTitle(
        with(this as? BaseFragment) {
            // A BaseFragment with a non-blank titleStr shows it, and one with a blank titleStr
            // shows titleRes(); resId is used only for fragments that are not a BaseFragment.
            when {
                this is BaseFragment && titleStr.isNotBlank() -> titleStr
                this is BaseFragment -> {
                    when {
                        titleStr.isBlank() -> getString(titleRes())
                        else -> getString(resId)
                    }
                }
                else -> this@setTitle.getString(resId)
            }
        }
    )
}

fun BaseFragment.batchRequestPermissions(
    permissions: Array<String>,
    requestCode: Int,
    onSuccess: () -> Unit,
    onFailure: () -> Unit = {},
) {
    // Only react to the result of this particular request
    onPermissionsLauncherResult = { resultRequestCode, _, grantResults ->
        if (requestCode == resultRequestCode) {
            // Responds only to a result carrying the same requestCode; a result with any other
            // code is ignored.
            if (grantResults.areAllGranted()) onSuccess.invoke()
            else onFailure.invoke()
        }
    }
    // The callback is assigned before the request starts, and each call replaces the previous
    // callback, so only the latest request gets a response.
    startRequestPermissions(requestCode, permissions)
}

fun BaseFragment.openCamera(requestCode: Int): File? {
    LastRequestCode = requestCode

    // The file name is the current time in milliseconds plus .jpg, in the external cache
    // directory.
    val tempFile = File(requireContext().externalCacheDir, System.currentTimeMillis().toString() + ".jpg")
    photoOutputFile = tempFile

    if (PermissionsHelper.PERMISSIONSCAMERA().areAllPermissionsGranted(requireContext())) {
        // The authority string must match the FileProvider declared in the manifest, or
        // getUriForFile throws.
        photoLauncher.launch(FileProvider.getUriForFile(requireContext(), "obsaro.pc.bralelia.provider", tempFile))
    } else {
        batchRequestPermissions(
            PermissionsHelper.PERMISSIONSCAMERA(),
            requestCode,
            {
                photoLauncher.launch(
                    FileProvider.getUriForFile(requireContext(), "obsaro.pc.bralelia.provider", tempFile)
                )
            },
            {
                // The snackbar is shown only while the fragment still has a view.
                view?.apply {
                    Snackbar
                        .make(
                            this,
                            R.string.cant_open_camera_need_permission,
                            Snackbar.LENGTH_SHORT
                        )
                        .apply { show() }
                }
            }
        )
    }
    // The file is returned even when permission is denied and no photo is ever taken.
    return tempFile
}

fun BaseFragment.openCamera(
    onSuccess: (File) -> Unit,
    onFailure: () -> Unit = {},
) {
    photoOnSuccess = onSuccess
    photoOnFailure = onFailure

    // Stores the callbacks first so they are in place before the launch.
    openCamera(1221)
}

fun BaseFragment.openGallery(requestCode: Int) {
    LastRequestCode = requestCode

    if (PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE().areAllPermissionsGranted(requireContext())) {
        galleryLauncher.launch("image/*")
    } else {
        batchRequestPermissions(
            PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE(),
            requestCode,
            {
                galleryLauncher.launch("image/*")
            },
            {
                view?.apply {
                    Snackbar
                        .make(
                            this,
                            R.string.cant_open_gallery_permission_needed,
                            Snackbar.LENGTH_SHORT
                        )
                        .apply { show() }
                }
            }
        )
    }
}

fun BaseFragment.openVideoGallery(requestCode: Int) {
    LastRequestCode = requestCode

    if (PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE().areAllPermissionsGranted(requireContext())) {
        // Unlike openGallery, this limits the selection to MP4 video.
        galleryLauncher.launch("video/mp4")
    } else {
        batchRequestPermissions(
            PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE(),
            requestCode,
            {
                galleryLauncher.launch("video/mp4")
            },
            {
                view?.apply {
                    Snackbar
                        .make(
                            this,
                            R.string.cant_open_gallery_permission_needed,
                            Snackbar.LENGTH_SHORT
                        )
                        .apply { show() }
                }
            }
        )
    }
}

fun BaseFragment.openGallery(
    onSuccess: (File) -> Unit,
    onFailure: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    galleryOnSuccess = onSuccess
    galleryOnFailure = onFailure
    galleryOnCancel = onCancel

    // The callbacks are stored before the launch, so a result always finds them.
    openGallery(2112)
}
