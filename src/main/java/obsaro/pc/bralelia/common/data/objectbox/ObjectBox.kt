package obsaro.pc.bralelia.common.data.objectbox

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import io.objectbox.BoxStore
import obsaro.pc.bralelia.MyObjectBox

object ObjectBox {
    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        // The native library must be loaded before any BoxStore is built.
        ReLinker.loadLibrary(context, "objectbox-jni")

        val dbName = "bralelia-db-v6"
        // If opening the store fails, wipe the database files and build it again
        boxStore = try {
            MyObjectBox.builder().name(dbName)
                .androidContext(context.applicationContext).build()
        } catch (e: Exception) {
            // Any build failure discards all stored data. A second failure is not caught and
            // escapes init.
            BoxStore.deleteAllFiles(context, dbName)
            MyObjectBox.builder().name(dbName)
                .androidContext(context.applicationContext).build()
        }
    }
}

/** The store [ObjectBox.init] built, as the top-level value its users import. */
val boxStore: BoxStore get() = ObjectBox.boxStore
