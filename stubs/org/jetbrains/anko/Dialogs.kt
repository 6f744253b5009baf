// Stand-in for Anko's dialog helpers (not the real library), androidx flavour: alert(...) builds
// an AlertBuilder from a factory (appcompat.v7.Appcompat gives one over androidx's AlertDialog).
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import org.jetbrains.anko.appcompat.v7.Appcompat

typealias AlertBuilderFactory<D> = (Context) -> AlertBuilder<D>

interface AlertBuilder<out D : DialogInterface> {
    var title: CharSequence
    var message: CharSequence
    var isCancelable: Boolean

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun neutralPressed(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)

    fun show(): D
}

fun AlertBuilder<*>.yesButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(android.R.string.yes, handler)

fun AlertBuilder<*>.noButton(handler: (dialog: DialogInterface) -> Unit) =
    negativeButton(android.R.string.no, handler)

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> = factory(this).apply {
    if (title != null) this.title = title
    this.message = message
    if (init != null) init()
}

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    messageResource: Int,
    titleResource: Int? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> = factory(this).apply {
    if (titleResource != null) this.title = this@alert.getString(titleResource)
    this.message = this@alert.getString(messageResource)
    if (init != null) init()
}

/**
 * With no factory given, this alert builds androidx's appcompat AlertDialog, unlike Anko, whose
 * alert(init) builds the platform android.app.AlertDialog.
 */
fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    Appcompat(this).apply { init() }
