/*
 * Checks that SocketDeserializer, registered for Data, chooses the body class from the event name
 * in "e". downstream-init, upstream-init and popup each give their own body type. An exception
 * event keeps its status and message but has no body, and join gets a plain Body. Koin is
 * restarted around each test with only a Gson single registered.
 */
package obsaro.pc.bralelia.live

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import obsaro.pc.bralelia.network.socket.SocketDeserializer
import obsaro.pc.bralelia.network.socket.model.Data
import obsaro.pc.bralelia.network.socket.model.body.Body
import obsaro.pc.bralelia.network.socket.model.body.DownInitResponse
import obsaro.pc.bralelia.network.socket.model.body.PopupData
import obsaro.pc.bralelia.network.socket.model.body.UpInitResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** How socket event payloads become bodies (by event name). */
class SocketEventsTest {
    /**
     * Only Data gets the custom deserializer; everything nested inside it is left to that
     * deserializer.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Data::class.java, SocketDeserializer()).create()

    /**
     * stopKoin runs first because startKoin fails when a Koin context is already running, for
     * instance one left by another test in the same JVM.
     */
    @Before fun koin() { stopKoin(); startKoin { modules(module { single { Gson() } }) } }
    @After fun done() { stopKoin() }

    private fun parse(json: String) = gson.fromJson(json, Data::class.java)

    @Test
    fun eachEventNamePicksItsBodyAndErrorsCarryNoBody() {
        // The downstream body's flags map field by field; cost stays the string "6.00" rather than
        // becoming a number.
        val down = parse("""{"e":"downstream-init","d":{"body":{"url":"u.m3u8","cost":"6.00","title":"T","live":false,
            "purchased":true,"adsEnabled":true,"adUnit":"unit","loadVideoOnAdFailed":true,"braleliaAdId":"a","braleliaAdUrl":""}}}""")
            .d.body as DownInitResponse
        assertTrue(down.purchased && down.adsEnabled && !down.live)
        assertEquals("6.00", down.cost)
        assertEquals("k", (parse("""{"e":"upstream-init","d":{"body":{"host":"h","port":1935,"applicationName":"live",
            "broadcastName":"b","secret":"s","key":"k"}}}""").d.body as UpInitResponse).key)
        assertTrue(parse("""{"e":"popup","d":{"body":{"title":"T","message":"Buy","cancelable":true}}}""").d.body is PopupData)
        // On an exception event the status and message sit directly in d, not inside a body.
        val refused = parse("""{"e":"exception","d":{"status":"403","message":"Not your broadcast"}}""")
        assertNull(refused.d.body)
        assertEquals("403" to "Not your broadcast", refused.d.status to refused.d.message)
        // This compares exact classes, so it holds only if join's body is Body itself and not one
        // of its subclasses.
        assertEquals(Body::class.java, parse("""{"e":"join","d":{"body":{}}}""").d.body!!.javaClass)
    }
}
