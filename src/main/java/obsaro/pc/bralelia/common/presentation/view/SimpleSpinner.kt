package obsaro.pc.bralelia.common.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner of plain strings.
 */
class SimpleSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    /**
     * Shows the single [item]; a null item leaves the spinner empty.
     */
    fun populate(context: Context?, item: String?) = populate(context, listOfNotNull(item))

    /**
     * Replaces the items with [items]; the first one is selected.
     */
    fun populate(context: Context?, items: List<String>) {
        adapter = ArrayAdapter(context ?: this.context, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    }

    /**
     * [listener] gets the selected item and its position.
     */
    fun setOnItemSelectedListener(listener: (String, Int) -> Unit) {
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                listener(getItemAtPosition(position) as String, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
