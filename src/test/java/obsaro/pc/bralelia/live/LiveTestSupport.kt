/*
 * Helpers shared by the live tests. addBroadcast writes a broadcast straight into the server's
 * Store. feedRow and detailsBanner open the home and details screens and poll the main looper
 * until the wanted row is bound. Each of the two screen helpers returns the activity together with
 * the row, so callers can click the row and inspect what the activity starts.
 */
package obsaro.pc.bralelia.live

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.base.presentation.adapter.BaseAdapter
import obsaro.pc.bralelia.base.presentation.fragment.BaseListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.live.presentation.fragment.BroadcastDetailsFragment
import obsaro.pc.bralelia.live.presentation.fragment.LiveMainFragment
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.openLink
import org.robolectric.Robolectric
import standin.server.Broadcast
import standin.server.Store
import standin.server.UserRec

/** A published broadcast of [owner] in the server's store. */
fun addBroadcast(owner: UserRec, title: String, inHours: Long = 2, minuteCost: Float = 0f): Broadcast = synchronized(Store) {
    // A fresh id from Store.newId("b") keys the broadcast in Store.broadcasts; all fields are set
    // inside the same lock, so no reader sees it half-filled.
    Broadcast(Store.newId("b"), owner.id).apply {
        // The date is in milliseconds from now: the default inHours of 2 gives now + 7_200_000, 0
        // gives now, and a negative value puts it in the past.
        this.title = title; description = "About $title"; date = System.currentTimeMillis() + inHours * 3_600_000
        duration = 1800; this.minuteCost = minuteCost
        Store.broadcasts[id] = this
    }
}

/** Opens the home screen; returns it and the feed's row whose item [match]es, once the feed shows it. */
fun feedRow(match: (BaseUiEntity) -> Boolean): Pair<MainActivity, RecyclerView.ViewHolder> {
    // The activity is built and set up on the test thread; the feed fragment and its data arrive
    // later, hence the polls that follow.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    awaitMain { main.supportFragmentManager.fragments.any { it is LiveMainFragment } }
    val list = (main.supportFragmentManager.fragments.first { it is LiveMainFragment } as BaseListFragment).mRecyclerView
    var at = -1
    // The index is stored from inside the poll, so the value found on the passing round is kept; a
    // missing BaseAdapter or no match counts as -1 and keeps the wait going.
    awaitMain { at = (list.adapter as? BaseAdapter)?.getCurrentList()?.indexOfFirst(match) ?: -1; at >= 0 }
    // A RecyclerView binds only rows near its scroll position, so the row is scrolled to before a
    // view holder for it can exist.
    list.scrollToPosition(at)
    awaitMain { list.findViewHolderForAdapterPosition(at) != null }
    return main to list.findViewHolderForAdapterPosition(at)!!
}

/** Opens the details screen of broadcast [id] by its link; returns it and its banner's row, once shown. */
fun detailsBanner(id: String): Pair<FragmentActivity, View> {
    // The banner is taken as adapter position 0 of BroadcastDetailsFragment's list; the
    // null-tolerant chain keeps polling while the fragment or its row is not there yet.
    val details = openLink("bralelia://activity/broadcasts/$id") as FragmentActivity
    var banner: View? = null
    awaitMain { banner = details.supportFragmentManager.fragments.filterIsInstance<BroadcastDetailsFragment>().firstOrNull()
        ?.mRecyclerView?.findViewHolderForAdapterPosition(0)?.itemView; banner != null }
    return details to banner!!
}
