package com.bralelia.inappbilling

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Under Robolectric there is no APK with Android .so files for ReLinker to unpack; ObjectBox loads
 * its JVM library (objectbox-linux) by itself, so loading through ReLinker is a no-op here.
 */
@Implements(ReLinker::class)
class ShadowReLinker {
    companion object {
        @JvmStatic
        @Implementation
        fun loadLibrary(context: Context, library: String) = Unit
    }
}
