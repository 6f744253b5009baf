/*
 * Builds a YesNoSelector under the app theme and taps its two buttons through the binding of its
 * first child. After each tap only the tapped button is selected, and the callback reports an
 * answer. The expected list shows the right button reports false and the left true.
 */
package obsaro.pc.bralelia.common.presentation.view

import android.app.Application
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.databinding.YesNoSelectorBinding

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YesNoSelectorTest {

    @Test
    fun aTapSelectsItsOptionAndReportsTheAnswer() {
        // The plain Application context is wrapped with AppTheme so the selector's views are
        // created under the app's styles.
        val selector = YesNoSelector(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val buttons = YesNoSelectorBinding.bind(selector.getChildAt(0))
        val answers = mutableListOf<Boolean>()
        selector.setOnToggleChange { answers += it }

        buttons.rightButton.performClick()
        assertTrue(buttons.rightButton.isSelected)
        assertFalse(buttons.leftButton.isSelected)
        buttons.leftButton.performClick()
        assertTrue(buttons.leftButton.isSelected)
        assertFalse(buttons.rightButton.isSelected)
        assertEquals(listOf(false, true), answers)
    }
}
