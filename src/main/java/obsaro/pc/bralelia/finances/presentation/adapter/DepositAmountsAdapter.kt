/*
 * Backs a grid of deposit amount buttons. refresh swaps in a whole new list, and each bound holder
 * shows its item's amount through a number format string resource and sends taps to the callback
 * passed to the constructor. getIndexOf and getItemByAmount search the held list by amount, and
 * the first match wins when amounts repeat.
 */
package obsaro.pc.bralelia.finances.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.databinding.AmountGridBinding
import obsaro.pc.bralelia.finances.presentation.model.DepositItem

class DepositAmountsAdapter(private val buttonClickEvent: (DepositItem) -> Unit) : RecyclerView.Adapter<DepositAmountsAdapter.AmountViewHolder>() {
    private val list: MutableList<DepositItem> = mutableListOf()

    fun getIndexOf(amountPicked: Int): Int{
        list.forEachIndexed { index, depositItem ->
            if (depositItem.amount == amountPicked){
               return index
            }
        }

        // Returns -1 when no item has the amount, which includes an empty list.
        return -1
    }

    fun getItemByAmount(amountPicked: Int): DepositItem{
        // When nothing matches, this returns a new placeholder item with amount 0 instead of null.
        return list.firstOrNull { it.amount == amountPicked }?: DepositItem("",0)
    }

    override fun getItemCount() = list.size

    fun refresh(newList: List<DepositItem>) {
        list.clear()
        list.addAll(newList)
        // The whole grid is redrawn because refresh gives the adapter no per-item changes.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AmountViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder {
        val binding = AmountGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AmountViewHolder(binding)
    }

    inner class AmountViewHolder(private val binding: AmountGridBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click lambda captures this exact item, so a tap reports the item bound at that time.
         */
        fun bindView(depositItem: DepositItem) {
            binding.apply {
                amountBtn.text = String.format(binding.root.context.getString(R.string.number), depositItem.amount)
                amountBtn.setOnClickListener { buttonClickEvent.invoke(depositItem) }
            }
        }
    }
}
