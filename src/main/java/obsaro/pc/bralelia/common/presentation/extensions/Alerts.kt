/*
 * Builds and shows the app's dialogs as extension functions on Activity, Fragment and AlertDialog.
 * The loading dialogs inflate a progress layout, cannot be cancelled and get their text later
 * through updateMessage. The other dialogs use Anko's alert builder with the Appcompat style.
 * Their buttons either just close, open a deep link through Navigator, or act on a PopupData
 * object from the socket model.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.socket.model.body.PopupData

/**
 * Uses the fragment's context. The title feature is requested on the created but not yet shown
 * dialog, because window features must be requested before content is set. The caller must keep
 * this dialog and dismiss it itself, since it cannot be cancelled.
 */
fun Fragment.loadingDialog(): AlertDialog =
    AlertDialog.Builder(context).apply {
        setView(R.layout.progress_dialog)
    }.create().apply {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

fun Activity.showAlert(
    @StringRes message: Int,
    @StringRes title: Int? = null
) {
    // A null title shows no title. OK only dismisses the dialog.
    alert(Appcompat, message, title) {
        positiveButton(android.R.string.ok) { it.dismiss() }
    }.show()
}

fun Activity.showAlertWithCancel(
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    deepLink: String,
    cancelDeepLink: String
) {
    alert(Appcompat, message) {
        positiveButton(positiveButtonText) {
            // Positive opens deepLink and negative opens cancelDeepLink, so either choice leads
            // somewhere.
            Navigator.navigateDeepLink(this@showAlertWithCancel, deepLink)
        }
        negativeButton(negativeButtonText) {
            Navigator.navigateDeepLink(this@showAlertWithCancel, cancelDeepLink)
        }
    }.show()
}

/**
 * Returns the same dialog for chaining. The safe call makes this do nothing when the content has
 * no progress_message view.
 */
fun AlertDialog.updateMessage(message: String) = apply {
    findViewById<TextView>(R.id.progress_message)?.text = message
}

fun Activity.showAlert(
    message: String,
    title: String? = null
) {
    alert(Appcompat, message, title) {
        positiveButton(android.R.string.ok) { it.dismiss() }
    }.show()
}

/**
 * Same as the Fragment version but built from the activity itself.
 */
fun Activity.loadingDialog(): AlertDialog =
    AlertDialog.Builder(this).apply {
        setView(R.layout.progress_dialog)
    }.create().apply {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

fun Activity.showAlert(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButtonTextRes: Int,
    @StringRes negativeButtonTextRes: Int,
    deepLink: String
) {
    alert(Appcompat, message, title) {
        positiveButton(positiveButtonTextRes) {
            Navigator.navigateDeepLink(this@showAlert, deepLink)
        }
        // An empty handler, so this button only closes the dialog.
        negativeButton(negativeButtonTextRes) {
            // Do nothing.
        }
    }.show()
}

fun Activity.showAlert(
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    deepLink: String
) {
    alert(Appcompat, message) {
        positiveButton(positiveButtonText) {
            Navigator.navigateDeepLink(this@showAlert, deepLink)
        }
        negativeButton(negativeButtonText) {
            // Do nothing.
        }
    }.show()
}

/**
 * With popupData null, falls back to a plain OK alert for message. If both are null, nothing is
 * shown.
 */
fun Activity.showAlert(
    popupData: PopupData?,
    message: String? = null
) {
    if (popupData != null) {
        Log.d("toktok:", "popupData is: $popupData")
        val dialog = alert(Appcompat, popupData.message, popupData.title).apply {
            // Copies the popup's cancelable flag, which decides whether back or an outside tap
            // closes the dialog.
            isCancelable = popupData.cancelable

            Log.d("toktok:", "positive button: ${popupData.positive}")
            popupData.positive?.let { positive ->
                positiveButton(positive.text) { dialogInterface ->

                    positive.link?.let { link ->
                        if (link.isNotEmpty()) {
                            // Any link containing "Commands" is never navigated. It is split on
                            // dots and only the second part is checked. For example,
                            // "Commands.finishActivity" gives ["Commands", "finishActivity"] and
                            // finishes the activity. "Commands" alone gives getOrNull(1) == null,
                            // so nothing happens.
                            if (link.contains("Commands")) {
                                if (link.split(".").getOrNull(1) == "finishActivity") {
                                    finish()
                                }
                            } else {
                                Navigator.navigateDeepLink(this@showAlert, link)
                            }
                        }
                    }
                    // Dismisses after the link is handled, and also when the link is null or
                    // empty.
                    dialogInterface.dismiss()
                }
            }

            Log.d("toktok:", "Negative button: ${popupData.negative}")
            popupData.negative?.let { negative ->
                negativeButton(negative.text) { dialogInterface ->

                    negative.link?.let { link ->
                        if (link.isNotEmpty()) {
                            if (link.contains("Commands")) {
                                if (link.split(".").getOrNull(1) == "finishActivity") {
                                    finish()
                                }
                            } else {
                                Navigator.navigateDeepLink(this@showAlert, link)
                            }
                        }
                    }
                    dialogInterface.dismiss()
                }
            }
            // The neutral button follows the same link rules as the positive and negative buttons.
            popupData.neutral?.let { neutral ->
                neutralPressed(neutral.text) { dialogInterface ->
                    neutral.link?.let { link ->
                        if (link.isNotEmpty()) {
                            if (link.contains("Commands")) {
                                if (link.split(".").getOrNull(1) == "finishActivity") {
                                    finish()
                                }
                            } else {
                                Navigator.navigateDeepLink(this@showAlert, link)
                            }
                        }
                    }
                    dialogInterface.dismiss()
                }
            }
        }

        dialog.show()

    } else if (message != null) {
        // Resolves to the String overload with an optional title, so the dialog only has OK.
        showAlert(message)
    }
}
