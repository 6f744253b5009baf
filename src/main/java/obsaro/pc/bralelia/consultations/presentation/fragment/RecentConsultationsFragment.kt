/*
 * Shows a list of recent consultations of one type, read from the fragment arguments and handed to
 * the view model. The view model's state LiveData drives the progress bar, the deleting dialog,
 * the list and the toolbar counter. Its command LiveData can finish the activity, open a chat or
 * hand over a Firebase query. For a query, the fragment attaches a child listener that feeds added
 * and changed snapshots back to the view model, and for the "voice/call" type it also wraps the
 * query in a flow whose events are printed. onStart asks the view model to listen for new data,
 * and onStop detaches the listener and cancels that flow's job.
 */
package obsaro.pc.bralelia.consultations.presentation.fragment

import kotlinx.coroutines.flow.collect
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseListFragment
import obsaro.pc.bralelia.common.presentation.extensions.ChildEvent
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.consultations.domain.model.RecentCallFireBase
import obsaro.pc.bralelia.consultations.presentation.activity.ConsultationsActivity
import obsaro.pc.bralelia.consultations.presentation.viewmodel.RecentConsultationsFragmentViewModel
import obsaro.pc.bralelia.consultations.presentation.viewmodel.RecentConsultationsFragmentViewModel.Command
import obsaro.pc.bralelia.consultations.presentation.viewmodel.RecentConsultationsFragmentViewModel.State
import obsaro.pc.bralelia.databinding.FragmentRecentConsultationsBinding
import obsaro.pc.bralelia.utils.helpers.DisplayHelper
import obsaro.pc.bralelia.utils.session.Session

class RecentConsultationsFragment : BaseListFragment() {

    companion object {
        /**
         * Key under which the consultation type string is read from the arguments.
         */
        const val EXTRA_TYPE = "type"
    }

    private var _binding: FragmentRecentConsultationsBinding? = null
    /**
     * Throws if read before onViewCreated has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Koin builds the view model with the type as its parameter; a missing bundle or key yields an
     * empty string.
     */
    private val recentConsultationsFragmentViewModel: RecentConsultationsFragmentViewModel by viewModel {
        val type = arguments?.getString(EXTRA_TYPE, String.empty()) ?: ""
        parametersOf(type)
    }

    /**
     * Query delivered by the latest Command.QueryReady; childEventListener is attached to and
     * removed from whatever this holds.
     */
    private var query: Query? = null
    /**
     * Coroutine collecting the voice-call flow; it is cancelled before a new one starts and in
     * onStop, so at most one runs from this fragment.
     */
    private var voiceCallJob: Job? = null
    /**
     * Captured in onPrepareOptionsMenu; while it is null, updateToolbar skips the counter update.
     */
    private var toggleArchive: MenuItem? = null
    override fun getLayoutId(): Int = R.layout.fragment_recent_consultations

    /**
     * onStateChanged hides the progress bar for an empty list only once the state reports
     * initialDataLoaded.
     */
    fun initialDataLoaded() = recentConsultationsFragmentViewModel.initialDataLoaded()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_multiselection, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    /**
     * Clears an active selection instead of navigating; the result is true only when nothing was
     * selected.
     */
    fun onHomeUp(): Boolean {
        val isAnySelected = mRecyclerView.isAnySelected()
        if (isAnySelected) {
            mRecyclerView.clearSelected()
            updateToolbar()
        }
        return !isAnySelected
    }

    override fun onLoadMore() {
        recentConsultationsFragmentViewModel.loadMoreData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.toggle_archive -> {
                // Sends every selected id to the view model for deletion; the state's isDeleting
                // flag then shows the progress dialog.
                recentConsultationsFragmentViewModel.deleteConversationsFirebase(mRecyclerView.getSelectedIds())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The icon is reset to the trash drawable each time the menu is prepared.
        toggleArchive = menu.findItem(R.id.toggle_archive)?.apply {
            setIcon(R.drawable.ic_trash_24dp)
        }
        updateToolbar()
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * EventBus handler for cell actions; poke and call-cell events act only when their type equals
     * this fragment's type, while chat-cell clicks are forwarded without that check.
     */
    @Subscribe
    fun onRecentViewHoldersAction(recentViewHoldersAction: ItemAction) {
        when (recentViewHoldersAction) {
            is ItemAction.PokeUserAction -> {
                if (recentViewHoldersAction.type == recentConsultationsFragmentViewModel.type) {
                    recentConsultationsFragmentViewModel.pokeUser(recentViewHoldersAction.userId, recentViewHoldersAction.callId)
                }
            }
            is ItemAction.RecentCallCellClicked -> {
                val recentCallUiModel = recentViewHoldersAction.recentCallUiModel
                if (recentCallUiModel.type == recentConsultationsFragmentViewModel.type) {
                    Navigator.openUser(activity, "users", recentCallUiModel.otherUserId, false, analyticsSource = "callLogs")
                }
            }
            is ItemAction.RecentChatCellClicked -> {
                recentConsultationsFragmentViewModel.onChatCellClicked(recentViewHoldersAction.recentChatUiModel)
            }
            else -> Unit
        }
    }

    override fun onResume() {
        // Resets the session's current conversation id every time this list comes to the
        // foreground.
        Session.currentConversationId = ""
        super.onResume()
    }

    override fun onSelectionChanged(identifier: String, isSelected: Boolean) {
        // Each selection change refreshes the toolbar counter.
        updateToolbar()
    }

    private fun onStateChanged(state: State) {
        // For example, an empty list with initialDataLoaded false shows the bar, an empty list
        // with it true hides it, and any non-empty list hides it.
        val showProgress = state.list.isEmpty() && !state.initialDataLoaded
        binding.progress.showOrHide(showProgress)
        // Force a re-layout and redraw of the progress bar
        binding.progress.requestLayout()
        binding.progress.invalidate()

        Log.d("StateChange", "showProgress: $showProgress, visibility: ${binding.progress.visibility}")


        // progressDialog comes from the base class and follows isDeleting on every state.
        if (state.isDeleting) progressDialog.show() else progressDialog.dismiss()

        mRecyclerView.submitList(state.list)
        // The loading-more indicator is ended whenever the state says no page is loading.
        if (!state.isLoadingMore) loadingMoreDone()
        updateToolbar()

        // Logs the progress visibility again 500 ms later, to compare with the log written right
        // after the change.
        view?.postDelayed({
            Log.d("StateChange", "Post delay visibility: ${binding.progress.visibility}") // Log visibility after 500ms
        }, 500) // Delay measurement to observe changes
    }

    internal fun onNewCommand(command: SingleEvent<Command>) {
        // getContentIfNotHandled yields null once the event was handled, so a re-delivered command
        // falls into the null branch and does nothing.
        when (val contentIfNotHandled = command.getContentIfNotHandled()) {
            is Command.Finish -> activity?.finish()
            is Command.OpenChat -> Navigator.openChat(activity, contentIfNotHandled.otherUserId, analyticsSource = analyticsSource)
            is Command.QueryReady -> {
                query = contentIfNotHandled.query
                removeQueryListener()
                // childEventListener forwards added and changed snapshots to the view model.
                query?.addChildEventListener(childEventListener)
                // Any previous voice-call collector is cancelled before deciding whether to start
                // a new one.
                voiceCallJob?.cancel()

                // Only the voice-call list registers this second listener on the same query; its
                // events are printed, not passed to the view model.
                if (recentConsultationsFragmentViewModel.type == "voice/call") {
                    // Print the child events of the query for voice calls
                    voiceCallJob = lifecycleScope.launch(Dispatchers.IO) {
                        // Prepare the Flow
                        val flow = query?.run {
                            // Each callback maps the snapshot to RecentCallFireBase and sends the
                            // matching ChildEvent; a snapshot that maps to null sends Cancelled
                            // with a NullPointerException but keeps the flow open.
                            callbackFlow {
                                // Set up the listener
                                val listener = object : ChildEventListener {
                                    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                                        // isActive is the producer scope's state, so nothing is
                                        // sent after the flow has been cancelled.
                                        if (isActive) {
                                            snapshot.getValue(RecentCallFireBase::class.java)?.let {
                                                // trySendBlocking blocks the Firebase callback
                                                // thread until the channel accepts the event.
                                                trySendBlocking(ChildEvent.ChildAdded(it))
                                            } ?: run {
                                                trySendBlocking(
                                                    ChildEvent.Cancelled(
                                                        NullPointerException()
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    override fun onChildChanged(
                                        snapshot: DataSnapshot,
                                        previousChildName: String?
                                    ) {
                                        if (isActive) {
                                            snapshot.getValue(RecentCallFireBase::class.java)?.let {
                                                trySendBlocking(ChildEvent.ChildChanged(it))
                                            } ?: run {
                                                trySendBlocking(
                                                    ChildEvent.Cancelled(
                                                        NullPointerException()
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    override fun onChildMoved(
                                        snapshot: DataSnapshot,
                                        previousChildName: String?
                                    ) {
                                        if (isActive) {
                                            snapshot.getValue(RecentCallFireBase::class.java)?.let {
                                                trySendBlocking(ChildEvent.ChildMoved(it))
                                            } ?: run {
                                                trySendBlocking(
                                                    ChildEvent.Cancelled(
                                                        NullPointerException()
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    override fun onChildRemoved(snapshot: DataSnapshot) {
                                        if (isActive) {
                                            snapshot.getValue(RecentCallFireBase::class.java)?.let {
                                                trySendBlocking(ChildEvent.ChildRemoved(it))
                                            } ?: run {
                                                trySendBlocking(
                                                    ChildEvent.Cancelled(
                                                        NullPointerException()
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    // A database error is the only case in which the listener
                                    // itself closes the channel.
                                    override fun onCancelled(error: DatabaseError) {
                                        // Send error details to the Flow and close
                                        if (isActive) {
                                            trySendBlocking(ChildEvent.Cancelled(error.toException()))
                                            close()
                                        }
                                    }
                                }

                                // Add the listener to the Realtime Database reference
                                addChildEventListener(listener)

                                // Remove listener when the Flow collector is closed (cancelled)
                                awaitClose { removeEventListener(listener) }
                            }
                        }

                        // Collect the Flow
                        flow?.collect { event ->
                            println(event)
                        }
                    }
                }
            }
            null -> Unit
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, paired with the listener removal in onStop.
        recentConsultationsFragmentViewModel.listenForNewData()
    }

    override fun onStop() {
        super.onStop()
        // While the fragment is stopped no snapshots reach the view model; a later QueryReady
        // command attaches the listener again.
        removeQueryListener()
        voiceCallJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentRecentConsultationsBinding.bind(view)

        observe(recentConsultationsFragmentViewModel.getStateLiveData(), ::onStateChanged)
        observe(recentConsultationsFragmentViewModel.getCommandsLiveData(), ::onNewCommand)
    }

    override fun titleRes(): Int {
        return recentConsultationsFragmentViewModel.getScreenTitleRes()
    }

    fun updateToolbar() {
        // Acts only when hosted by ConsultationsActivity and when that activity's current position
        // matches this fragment's type, so a fragment that isn't shown does not overwrite the
        // toolbar.
        val activity = (activity as? ConsultationsActivity) ?: return
        if (activity.positionMatchWithType(recentConsultationsFragmentViewModel.type)) {
            val title = getString(recentConsultationsFragmentViewModel.getScreenTitleRes())
            toggleArchive?.let { DisplayHelper.updateToolbarCounter(activity, it, mRecyclerView.getSelectedCount(), title) }
        }
    }

    /**
     * Added and changed children are both inserted into the view model through the same call;
     * removals, moves and cancellation are ignored here.
     */
    private val childEventListener = object : ChildEventListener {
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            recentConsultationsFragmentViewModel.insertNewDataSnapshot(dataSnapshot)
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            recentConsultationsFragmentViewModel.insertNewDataSnapshot(dataSnapshot)
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }

    private fun removeQueryListener() {
        // Does nothing until a query has been received.
        query?.removeEventListener(childEventListener)
    }

    /**
     * Turns on list selection, which onSelectionChanged, onHomeUp and the delete item rely on.
     */
    override fun supportSelection() = true
}
