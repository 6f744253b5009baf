/*
 * Shows a bottom sheet listing items taken from its fragment arguments, which can be searchable,
 * laid out as a grid or a list, and selectable, and reports the chosen identifiers through
 * EventBus. getViewModelDynamicParams turns the arguments into the view model's starting State.
 * onViewCreated then sets up the title, OK button, recycler view and search from that state, and
 * asks the view model to load the list. onStateChanged pushes each new state's loading flag,
 * selection and list into the views. The binding and the search subscription exist only between
 * onCreateView and onDestroyView.
 */
package obsaro.pc.bralelia.pickers.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseBottomSheetFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.decorators.BraleliaGridOuterDecorator
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.databinding.ListFragmentBottomSheetBinding
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent
import obsaro.pc.bralelia.pickers.presentation.viewmodel.ListBottomSheetViewModel

class ListBottomSheet : BaseBottomSheetFragment<ListBottomSheetViewModel.State, ListBottomSheetViewModel>(
    ListBottomSheetViewModel::class
) {

    /** Bottom Sheet DataBinding Instance */
    private var _binding: ListFragmentBottomSheetBinding? = null
    /**
     * Holds the search query subscription so onDestroyView can dispose it; it is only assigned
     * when the sheet is searchable.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Each value falls back to a default when the arguments or the key are missing: no items, no
     * preselection, unlimited selection (Int.MAX_VALUE), blank texts, not searchable, grid layout,
     * no selection and no decorator. A key holding a value of another type makes its cast throw
     * ClassCastException when the State is built.
     */
    override fun getViewModelDynamicParams(): Array<Any> {
        val uiModelsList by lazy { (arguments?.getSerializable(EXTRA_LIST_UI_MODELS) ?: emptyList<BaseUiEntity>()) as List<BaseUiEntity> }
        val alreadySelectedIdentifiers by lazy { (arguments?.getSerializable(EXTRA_ALREADY_SELECTED_IDENTIFIERS) ?: emptyList<String>()) as List<String> }
        val maxSelection by lazy { (arguments?.get(EXTRA_MAX_SELECTION) ?: Int.MAX_VALUE) as Int }
        val title by lazy { (arguments?.get(EXTRA_TITLE) ?: String.empty()) as String }
        val subtitle by lazy { (arguments?.get(EXTRA_SUBTITLE) ?: String.empty()) as String }
        val requestCode by lazy { (arguments?.get(EXTRA_REQUEST_CODE) ?: String.empty()) as String }
        val isSearchable by lazy { (arguments?.get(EXTRA_IS_SEARCHABLE) ?: false) as Boolean }
        val isGrid by lazy { (arguments?.get(EXTRA_IS_GRID) ?: true) as Boolean }
        val allowSelection by lazy { (arguments?.get(EXTRA_ALLOW_SELECTION) ?: false) as Boolean }
        val type by lazy { (arguments?.get(EXTRA_TYPE) ?: String.empty()) as String }
        val key by lazy { (arguments?.get(EXTRA_KEY) ?: String.empty()) as String }
        val applyDecorator by lazy { (arguments?.get(EXTRA_APPLY_DECORATOR) ?: false) as Boolean }

        // originalList gets its own copy through toList, so search can always filter from the full
        // list while listToRender is replaced.
        return arrayOf(
            ListBottomSheetViewModel.State(
                originalList = uiModelsList.toList(),
                listToRender = uiModelsList,
                selectedIdentifiers = alreadySelectedIdentifiers,
                maxSelection = maxSelection,
                title = title,
                subtitle = subtitle,
                requestCode = requestCode,
                searchable = isSearchable,
                isGrid = isGrid,
                allowSelection = allowSelection,
                type = type,
                key = key,
                applyDecorator = applyDecorator,
                isLoading = false
            )
        )
    }

    override fun getLayoutId(): Int = R.layout.list_fragment_bottom_sheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ListFragmentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitleSubtitle()
        initOkBtn()
        initRecyclerView()
        initSearchView()
        initList()
    }

    /**
     * The subscription is disposed before _binding is cleared, so a debounced query that arrives
     * late cannot reach a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchDisposable?.dispose()
        searchDisposable = null
        _binding = null
    }

    /**
     * Searchable sheets skip the collapsed state, which matches defaultState opening them
     * expanded.
     */
    override fun skipCollapsed(): Boolean {
        return mViewModel.state.searchable
    }

    override fun defaultState(): Int {
        return if (mViewModel.state.searchable) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * On every state change the progress view follows isLoading, and the selection is applied to
     * the recycler view before the list is submitted.
     */
    override suspend fun onStateChanged(baseState: BaseStateFragmentState<ListBottomSheetViewModel.State>) {
        super.onStateChanged(baseState)
        with(baseState.mExtraState) {
            with(binding) {
                progress.showOrHide(isLoading)
                with(recyclerView) {
                    setSelectedIdentifiers(selectedIdentifiers)
                    submitList(listToRender)
                }
            }
        }
    }

    /**
     * A blank title or subtitle, for example "   ", hides its view instead of showing empty text.
     */
    private fun initTitleSubtitle() = with(mViewModel.state) {
        with(binding.titleTv) {
            if (title.isNotBlank()) {
                show()
                text = title
            } else hide()
        }
        with(binding.subtitleTv) {
            if (subtitle.isNotBlank()) {
                show()
                text = subtitle
            } else hide()
        }
    }

    /**
     * The OK button appears only for multi-select. With maxSelection 1, picking an item dismisses
     * the sheet through the selection callback in initRecyclerView. The default of Int.MAX_VALUE
     * shows the button whenever selection is allowed.
     */
    private fun initOkBtn() = with(mViewModel.state) {
        with(binding.okBtn) {
            if (allowSelection && maxSelection > 1) {
                show()
                setOnClickListener { postSelectedListAndDismiss() }
            } else hide()
        }
    }

    private fun initRecyclerView() = with(mViewModel.state) {
        with(binding.recyclerView) {
            if (isGrid) setGridLayoutManager()
            else setLinearLayoutManager()
            // Without the decorator, left and right padding are set to zero and the layout's top
            // and bottom padding are kept.
            if (applyDecorator) addItemDecoration(BraleliaGridOuterDecorator())
            else setPadding(0, paddingTop, 0, paddingBottom)
            // For single selection, the first item that becomes selected posts the result and
            // closes the sheet. Deselection callbacks do nothing.
            if (allowSelection) supportSelection(startSelectionOnFirstClick = true, maxSelection = maxSelection) { _, selected ->
                if (selected && maxSelection == 1) postSelectedListAndDismiss()
            }
        }
    }

    private fun initSearchView() = with(mViewModel.state) {
        with(binding.elevatedSearchview.searchViewCard) {
            if (searchable) {
                show()
                with(binding.elevatedSearchview.searchView) {
                    setIconifiedByDefault(false)
                    requestFocus()
                    // skip(1) drops the event RxBinding emits with the current query on subscribe.
                    // Only the last query of a burst typed within 100 ms gets through the
                    // debounce, and repeated equal events are dropped. Results come back on the
                    // main thread before the view is touched.
                    searchDisposable = this.queryTextChangeEvents().skip(1)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .distinctUntilChanged()
                        .debounce(QUERY_DEBOUNCE_TIME_LOCAL, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .switchMap { Observable.just(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Search always filters startingState.originalList, not the list
                            // currently shown. So after typing "ab" and deleting back to "a", the
                            // results widen again instead of staying narrowed.
                            lifecycleScope.launch {
                                with(it.queryText.toString()) {
                                    mViewModel.state.let { startingState ->
                                        binding.recyclerView.search(this, startingState.originalList)
                                    }
                                }
                            }
                        }
                }
            } else hide()
        }
    }

    /**
     * Runs last, after the views are set up, so the states it produces reach already configured
     * views through onStateChanged.
     */
    private fun initList() = mViewModel.getDataPickerList()

    /**
     * The posted event carries the request code from the arguments, so a receiver can match the
     * result to the picker that sent it. The sheet dismisses only after the event is posted.
     */
    internal fun postSelectedListAndDismiss() {
        lifecycleScope.launch {
            val specialResult =
                ListBottomSheetEvent(selectedIdentifiers = withContext(Dispatchers.Default) { binding.recyclerView.getSelectedIds() }, requestCode = mViewModel.state.requestCode)
            EventBus.getDefault().post(specialResult)
            this@ListBottomSheet.dismiss()
        }
    }

    companion object {
        /**
         * Debounce window for search queries, in milliseconds.
         */
        private const val QUERY_DEBOUNCE_TIME_LOCAL = 100L

        /**
         * Argument keys read in getViewModelDynamicParams; missing keys take the defaults
         * described there.
         */
        const val EXTRA_LIST_UI_MODELS = "EXTRA_LIST_UI_MODELS"
        const val EXTRA_ALREADY_SELECTED_IDENTIFIERS = "EXTRA_ALREADY_SELECTED_IDENTIFIERS"
        const val EXTRA_MAX_SELECTION = "EXTRA_MAX_SELECTION"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_SUBTITLE = "EXTRA_SUBTITLE"
        const val EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE"
        const val EXTRA_IS_SEARCHABLE = "EXTRA_IS_SEARCHABLE"
        const val EXTRA_IS_GRID = "EXTRA_IS_GRID"
        const val EXTRA_ALLOW_SELECTION = "EXTRA_ALLOW_SELECTION"
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val EXTRA_KEY = "EXTRA_KEY"
        const val EXTRA_APPLY_DECORATOR = "EXTRA_APPLY_DECORATOR"
    }
}
