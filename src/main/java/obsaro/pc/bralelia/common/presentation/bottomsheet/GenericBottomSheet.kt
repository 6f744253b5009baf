/*
 * Shows SheetItem entries in a bottom-sheet dialog laid out on a six-span grid and forwards taps
 * to a replaceable callback. Callers supply items through either setData overload and set the
 * callback with onItemClick or the typed onClickListener. They then call show, which needs the
 * FragmentManager given to the constructor. The adapter reads onItemClick at each tap, so a
 * callback set after construction still takes effect.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.bottomsheet.adapter.SheetAdapter
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.DataSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SheetItem
import obsaro.pc.bralelia.databinding.BottomSheetBinding

class GenericBottomSheet(private val fm: FragmentManager? = null) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetBinding? = null

    private val TAG = GenericBottomSheet::class.java.canonicalName

    var onItemClick: (SheetItem) -> Unit = {}

    private val adapter = SheetAdapter { onItemClick(it) }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun dismiss() {
        super.dismiss()
        // Cleared after dismissing so the sheet no longer holds or invokes the caller's callback.
        onItemClick = {}
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    inline fun <reified T : SheetItem> onClickListener(noinline onClick: (T) -> Unit) {
        // With reified T this cast is checked, so tapping an item of another SheetItem subtype
        // throws ClassCastException.
        onItemClick = {
            onClick(it as T)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        val manager = GridLayoutManager(recyclerView.context, 6)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 4 items, columns is 3 and rows is 1, so positions 0–2 take span 2 and
                // position 3, alone on its row, takes all 6. With 5 items, the last two take span
                // 3 each. With 7 items, columns is 6 and the seventh item takes span 6.
                val columns =
                    if (manager.spanCount > manager.itemCount) manager.spanCount / 2 else manager.spanCount
                val rows = manager.itemCount / columns

                val itemsUsedInLastRow = rows * columns
                return if (position >= itemsUsedInLastRow) {
                    when (manager.itemCount - itemsUsedInLastRow) { // items left for the last row
                        1 -> 6
                        2 -> 3
                        else -> 2
                    }
                } else {
                    2
                }
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    fun <T : SheetItem> setData(dataSheet: DataSheet<T>?) {
        adapter.submitList(dataSheet?.data)
    }

    fun show() {
        fm?.let {
            // Does nothing when no FragmentManager was passed in.
            super.show(fm, TAG)
        }
    }

    fun setData(data: List<SheetItem>?) {
        adapter.submitList(data)
    }
}
