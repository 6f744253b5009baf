/*
 * Checks the availability settings as an expert. It opens the settings screen, taps into the
 * weekly list of seven day rows, and edits Monday's row (adapter position 1) through its switch
 * and time pickers. After each step it waits until Store's copy of the user's schedule shows the
 * saved value. Times are compared in milliseconds, so 9:00 is 9 * HOUR = 32,400,000. It then
 * covers a refused start time, a save lost to a server outage, and the online switch.
 */
package obsaro.pc.bralelia.availability

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.settings.presentation.fragment.AvailabilityFragment
import obsaro.pc.bralelia.settings.presentation.fragment.SettingsMainFragment
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.server.Store

/** An expert's weekly schedule (days on, from/to times) and the online switch. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
        /**
         * One hour in milliseconds; stored times are whole hours times this, e.g. 17 * HOUR =
         * 61,200,000 for 17:00.
         */
        private const val HOUR = 3_600_000L
    }

    @get:Rule val app = AppTestRule()


    /**
     * Opens the time dialog behind a row's start or end text, sets hour:00 and confirms. The wait
     * is needed because the dialog may appear only after the click has been handled.
     */
    private fun pickTime(row: View, id: Int, hour: Int) {
        row.findViewById<View>(id).performClick()
        awaitMain { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aDayIsSwitchedOnWithItsHoursAndTheExpertGoesOffline() {
        val me = signIn("Hana Expert")
        // Only the locally stored user is flagged as an expert; Store's record of the user is not
        // changed here.
        SharedPrefsHelper.getInstance().let { it.updateCurrentUser(it.currentUser.apply { isExpert = true }) }
        val settings = openLink("bralelia://activity/settings") as SettingsActivityKt
        val main = settings.supportFragmentManager.fragments.filterIsInstance<SettingsMainFragment>().single()
        main.findPreference<Preference>(settings.getString(R.string.screen_title_user_time_availability))!!.performClick()
        var recycler: RecyclerView? = null
        // Waits up to 20 s for the fragment to exist, for its list to hold all seven days, and for
        // the Monday row to be laid out. recycler is assigned inside the lambda because it only
        // exists once the fragment's view does.
        awaitMain(20_000) {
            val f = settings.supportFragmentManager.fragments.filterIsInstance<AvailabilityFragment>().firstOrNull()
            recycler = f?.view?.findViewById(R.id.availabilityRecycler)
            (recycler?.adapter?.itemCount ?: 0) == 7 && recycler?.findViewHolderForAdapterPosition(1) != null
        }
        // These are functions rather than values, so every check sees the view holder bound at
        // position 1 right now and the schedule entry Store holds right now.
        fun row() = recycler!!.findViewHolderForAdapterPosition(1)!!.itemView
        fun day() = synchronized(Store) { me.schedule[1] }
        // Adapter positions and me.schedule indexes line up, with Monday at 1; index 0 is checked
        // separately at the end.
        assertEquals("Monday", row().findViewById<CompoundButton>(R.id.itemSwitch).text.toString())

        row().findViewById<CompoundButton>(R.id.itemSwitch).performClick()
        awaitMain(20_000) { day()["enabled"] == true }
        pickTime(row(), R.id.startTimeTextView, 9) // saved before its end is set
        awaitMain(20_000) { day()["fromTime"] == 9 * HOUR }
        pickTime(row(), R.id.endTimeTextView, 17)
        awaitMain(20_000) { day()["toTime"] == 17 * HOUR }
        // a start after the end is refused on the screen and never saved
        pickTime(row(), R.id.startTimeTextView, 18)
        waitForText(settings, settings.getString(R.string.availability_snackbar_error_start_time_greater_than_end_time))
        // The refused 18:00 start left the stored fromTime at nine hours.
        assertEquals(9 * HOUR, day()["fromTime"])
        // a save the server fails puts the row back; the next edit, of another day, saves the whole list and
        // the row shows what the server now holds
        synchronized(Store) { Store.outage = true }
        // The finally block clears the outage even if the wait fails, so later tests don't run
        // against a failing server.
        try {
            pickTime(row(), R.id.endTimeTextView, 18)
            waitForText(settings, settings.getString(R.string.availability_unable_to_save_schedule_error))
        } finally { synchronized(Store) { Store.outage = false } }
        // Even though 18:00 was picked, the end text goes back to 5:00, the stored 17:00, because
        // the save failed.
        awaitMain { row().findViewById<TextView>(R.id.endTimeTextView).text.startsWith("5:00") }
        recycler!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<CompoundButton>(R.id.itemSwitch).performClick()
        // The test waits for Tuesday's enabled flag before checking Monday, so the whole-list save
        // has reached Store.
        awaitMain(20_000) { synchronized(Store) { me.schedule[2]["enabled"] } == true }
        assertEquals(18 * HOUR, day()["toTime"])
        awaitMain { row().findViewById<TextView>(R.id.endTimeTextView).text.startsWith("6:00") }

        // The online switch sits on the activity, not in the list, and is expected to start
        // checked.
        val online = settings.findViewById<CompoundButton>(R.id.availabilitySwitch)
        awaitMain { online.isChecked }
        online.performClick()
        // The check waits for any status other than 1, and then expects index 0's day to be stored
        // as disabled.
        awaitMain(20_000) { synchronized(Store) { me.status } != 1 }
        assertEquals(false, synchronized(Store) { me.schedule[0]["enabled"] })
    }
}
