/*
 * Reads a whole InputStream as text and parses it with the injected Gson into the caller's reified
 * type.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStream
import kotlin.io.use

class AssetsHelper(
        val gson: Gson
) {

    /**
     * use closes the reader and its stream even if reading throws.
     */
    inline fun <reified T> openInputStream(inputStream: InputStream): T =
            inputStream.bufferedReader().use(BufferedReader::readText).let {
                gson.fromJson(it, T::class.java)
            }
}
