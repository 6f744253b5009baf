/*
 * Exercises the profile rates screen opened by deep link: saving with nothing changed only shows a
 * no-updates message, then the chat wheel is dragged to a new rate, video calls are switched off
 * and the change is saved. save presses the save item, and drag turns a wheel position into a
 * single tap at that angle. Once the screen has finished, the user's record in Store is read to
 * check the saved rates and switches.
 */
package obsaro.pc.bralelia.userupdates

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.widget.HoloCircleSeekBar
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Store

/** Set my call and chat rates. */
@RunWith(RobolectricTestRunner::class)
class RatesSettingTest {
    companion object {
        /**
         * Reading Backend.server once before the class's tests runs the object's initialization
         * before any test signs in.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    private fun save(a: Activity) {
        // The toolbar's menu is used when the layout has a toolbar; otherwise Robolectric's record
        // of the activity's options menu is used.
        val menu = a.findViewById<Toolbar>(R.id.toolbar)?.menu ?: shadowOf(a).optionsMenu
        // Polls until the screen has made the save item visible, so the press reaches a menu that
        // is ready.
        awaitMain { menu.findItem(R.id.save)?.isVisible == true }
        (menu as MenuBuilder).performItemAction(menu.findItem(R.id.save), 0)
    }

    /** Drags [bar] to [progress] of 48, the wheel starting at the top and going clockwise. */
    private fun drag(bar: HoloCircleSeekBar, progress: Int) {
        // Degrees from the positive x axis with y pointing down, so 270 is the top and each of the
        // 48 steps adds 7.5 clockwise; progress 13 gives 367.5, a point just below the right-hand
        // side, 100 px from the centre.
        val rad = Math.toRadians(270.0 + 360.0 * progress / 48)
        val x = (bar.width / 2 + 100 * Math.cos(rad)).toFloat(); val y = (bar.height / 2 + 100 * Math.sin(rad)).toFloat()
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make one tap at that angle.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bar.onTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0)) }
    }

    @Test
    fun setsChatRateAndTurnsVideoOff() {
        val u = signIn("Rates Setter")
        val a = openLink("bralelia://activity/fragment/40/profile")
        waitForText(a, "1.00 USD per answer")
        save(a)                                              // nothing changed: no request
        waitForText(a, a.getString(R.string.no_updates))
        drag(a.findViewById(R.id.chat_seekbar), 13)          // 1 + 3 / 2
        waitForText(a, "2.50 USD per answer")
        a.findViewById<CheckBox>(R.id.video_checkbox).performClick()
        assertFalse(a.findViewById<HoloCircleSeekBar>(R.id.video_call_seekbar).isEnabled)
        save(a)
        // Store is read only after the screen has finished.
        awaitMain { a.isFinishing }
        synchronized(Store) {
            // The rate is a float, so it is compared within 0.001.
            assertEquals(2.5f, u.chat.rate, 0.001f)
            assertFalse(u.video.enabled)
            assertTrue(u.voice.enabled && u.chat.enabled)
        }
    }
}
