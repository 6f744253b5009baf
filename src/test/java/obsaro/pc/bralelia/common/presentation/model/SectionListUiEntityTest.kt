/*
 * Checks getChangePayload on sections that differ only in the viewPager flag. Equal sections give
 * an empty payload, and a changed flag gives LIST_CHANGED.
 */
package obsaro.pc.bralelia.common.presentation.model

import org.junit.Assert.assertEquals
import org.junit.Test

class SectionListUiEntityTest {

    private fun section(viewPager: Boolean) = SectionListUiEntity("Upcoming", 6, "upcoming", "upcoming", viewPager, 0, "",
        listOf(SectionListUiEntity("Yoga", 6, "b1", "", false, 0, "", listOf(), "normal", true, false, false, "")),
        "normal", true, false, false, "")

    @Test
    fun aSectionsListChangesOnlyWhenItsItemsOrItsPagerDo() {
        assertEquals(emptySet<String>(), section(viewPager = true).getChangePayload(section(viewPager = true)))
        assertEquals(setOf(SectionListUiEntity.LIST_CHANGED), section(viewPager = true).getChangePayload(section(viewPager = false)))
    }
}
