/*
 * Binds a CountryUiEntity into a country row through view binding: a circular flag image, the
 * formatted phone code and the name. A full bind sets all three, while a payload bind redraws only
 * the parts named by the keys from getChangePayload. Selection state goes to the root view's
 * selected flag.
 */
package obsaro.pc.bralelia.pickers.presentation.viewholder

import android.view.View
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.databinding.CountryViewHolderBinding
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity

class CountryViewHolder(view: View) : BaseViewHolder<CountryUiEntity>(view) {

    private val binding: CountryViewHolderBinding = CountryViewHolderBinding.bind(view)

    private fun bindCountryName(countryName: String) {
        binding.countryNameTv.text = countryName
    }

    private fun bindCountryPhoneCode(countryPhoneCode: Long) {
        // The same string resource formats the code in compareWith, so search matches the text
        // shown here.
        binding.phoneCodeTv.text = binding.phoneCodeTv.context.getString(R.string.phone_code)
            .format(countryPhoneCode)
    }

    private fun bindFlag(flagUrl: String) {
        binding.flagIv.apply { circleImage(flagUrl) }
    }


    override fun bindView(item: CountryUiEntity) {
        bindFlag(item.flagUrl)
        bindCountryPhoneCode(item.countryPhoneCode)
        bindCountryName(item.countryName)
    }

    override fun bindViewPayloads(item: CountryUiEntity, diffSet: Set<String>) {
        // Keys apply independently, unknown keys are ignored, and an empty set changes nothing.
        diffSet.forEach {
            when (it) {
                CountryUiEntity.PHONE_CODE_CHANGED -> {
                    bindCountryPhoneCode(item.countryPhoneCode)
                }
                CountryUiEntity.FLAG_CHANGED -> {
                    bindFlag(item.flagUrl)
                }
                CountryUiEntity.NAME_CHANGED -> {
                    bindCountryName(item.countryName)
                }
            }
        }
    }

    override fun onBindSelection(isSelected: Boolean, item: CountryUiEntity) {
        binding.rootView.isSelected = isSelected
    }

}
