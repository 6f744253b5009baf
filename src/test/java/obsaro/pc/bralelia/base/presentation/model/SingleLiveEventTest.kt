/*
 * Checks SingleLiveEvent's delivery rule with two observers whose owners are already resumed, so
 * values are delivered as soon as they are set or observed.
 */
package obsaro.pc.bralelia.base.presentation.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // a plain Application: no Koin or ObjectBox needed
class SingleLiveEventTest {

    private class ResumedOwner : LifecycleOwner {
        /**
         * The registry starts RESUMED, so LiveData treats each observer as active from the moment
         * observe is called.
         */
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun eachValueReachesOneObserverOnceAndNotALaterSubscriber() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val later = mutableListOf<String>()
        event.observe(ResumedOwner()) { first += it }

        event.value = "open"
        // A screen that subscribes afterwards (e.g. recreated after a rotation) doesn't get it again.
        event.observe(ResumedOwner()) { later += it }
        event.value = "close"

        // The combined list matches only if "open" reached the first observer once and not the
        // later one, and "close" reached just one of the two.
        assertEquals(listOf("open", "close"), first + later)
    }
}
