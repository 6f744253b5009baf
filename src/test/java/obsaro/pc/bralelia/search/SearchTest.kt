/*
 * Follows the search screen from suggestions to a name search and a topic search. Two users whose
 * names start with a per-run tag are signed in, one of them with a broadcast, then a third user
 * searches. A touch on the suggestions' search holder opens SearchFragment; the tag must list at
 * least two results and be saved lowercased in Store.searches for the searcher; the third tab must
 * find the broadcast by its title.
 */
package obsaro.pc.bralelia.search

import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.widget.SearchView
import com.google.android.material.tabs.TabLayout
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.live.addBroadcast
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.search.presentation.activity.SearchActivityKt
import obsaro.pc.bralelia.search.presentation.fragment.SearchFragment
import obsaro.pc.bralelia.search.presentation.fragment.SuggestionsFragment
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun suggestionsLeadToANameSearchThatIsSaved() {
        // The random digits keep users from other tests or runs out of the name results the
        // assertions count.
        val tag = "Qwzx" + System.nanoTime() % 100000
        // Each signIn replaces the session, so the last one, the searcher's, is the one the screen
        // uses.
        addBroadcast(signIn("$tag Ann"), "Suggested Talk"); signIn("$tag Bob")
        val me = signIn("Searcher")
        val controller = Robolectric.buildActivity(SearchActivityKt::class.java).setup()
        val activity = controller.get()
        awaitMain { activity.supportFragmentManager.fragments.any { it is SuggestionsFragment } }
        val suggestions = activity.supportFragmentManager.fragments.first { it is SuggestionsFragment } as SuggestionsFragment
        awaitMain { (suggestions.mRecyclerView.adapter?.itemCount ?: 0) >= 1 }

        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at (1, 1) is enough to open the search fragment.
        suggestions.requireView().findViewById<android.view.View>(R.id.searchHolder)
            .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        awaitMain { activity.supportFragmentManager.fragments.any { it is SearchFragment && it.view != null } }
        val search = activity.supportFragmentManager.fragments.first { it is SearchFragment } as SearchFragment
        search.requireView().findViewById<SearchView>(R.id.searchView).setQuery(tag, false)
        awaitMain { (search.mRecyclerView.adapter?.itemCount ?: 0) >= 2 }
        // The saved search must be the query lowercased and tied to the searcher's id.
        awaitMain { synchronized(Store) { Store.searches.any { it.first == me.id && it.second == tag.lowercase() } } }
        // the topic tab searches the broadcasts
        search.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        search.requireView().findViewById<SearchView>(R.id.searchView).setQuery("Suggested Talk", false)
        awaitMain { texts(search.requireView()).contains("Suggested Talk") }
        controller.pause().stop().destroy()   // stops the fragment's periodic save before the stores close
    }
}
