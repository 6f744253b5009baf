/*
 * Holds a single process-wide ObjectBox store for the billing library, which init must open before
 * boxStore is read.
 */
package com.bralelia.inappbilling

import android.content.Context

import com.getkeepsafe.relinker.ReLinker

import io.objectbox.BoxStore

object InAppObjectBox {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        // The native library is loaded before any store is built.
        ReLinker.loadLibrary(context, "objectbox-jni")
        boxStore = try {
            MyObjectBox.builder()
                .name("inApp-db-v2")
                .androidContext(context.applicationContext)
                .build()
        } catch (e: Exception) {
            // If opening fails, the store's files are deleted and it is rebuilt empty; a second
            // failure propagates to the caller.
            BoxStore.deleteAllFiles(context, "inApp-db-v2")
            MyObjectBox.builder()
                .name("inApp-db-v2")
                .androidContext(context.applicationContext)
                .build()
        }
    }
}
