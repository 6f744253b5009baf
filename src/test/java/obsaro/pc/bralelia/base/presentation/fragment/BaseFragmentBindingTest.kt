/*
 * Checks that BaseFragment picks its view binding class from the layout's resource name. It uses a
 * minimal fragment subclass hosted in a bare FragmentActivity.
 */
package obsaro.pc.bralelia.base.presentation.fragment

import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.databinding.ListFragmentBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // a plain Application: no Koin or ObjectBox needed
class BaseFragmentBindingTest {

    class ListScreen : BaseFragment() {
        override fun getLayoutId() = R.layout.list_fragment
    }

    @Test
    fun aMultiWordLayoutIsInflatedThroughTheBindingNamedAfterIt() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup(), so it is already in place when the activity and the
        // fragment's views are created.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val screen = ListScreen()

        // commitNow adds the fragment synchronously, so its view and superbinding exist when the
        // assertion runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // list_fragment -> ListFragmentBinding
        assertTrue(screen.superbinding is ListFragmentBinding)
    }
}
