// Stand-in for Anko's design snackbar helper (not the real library), over Material's Snackbar.
package org.jetbrains.anko.design

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.snackbar(message: Int): Snackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT).apply { show() }
