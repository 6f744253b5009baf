/*
 * Checks that QueryParser reads each name=value pair of an ampersand-joined query and gives an
 * empty string for a name the query lacks.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueryParserTest {

    @Test
    fun keepsUnregisteredParametersAndAnswersEmptyForMissingOnes() {
        val parser = QueryParser("utm_source=store&utm_medium=cpc")
        assertEquals("store", parser.getValue("utm_source"))
        assertEquals("cpc", parser.getValue("utm_medium"))
        assertEquals("", parser.getValue("utm_campaign"))
    }
}
