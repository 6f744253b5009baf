/*
 * Describes one country row: name, code, phone code and a flag image address built from the
 * lowercased code. isTheSameAs compares the three fields, and getChangePayload names whichever
 * displayed parts differ so a view holder can rebind only those. compareWith matches a search
 * query against the name, the code or the formatted phone code.
 */
package obsaro.pc.bralelia.pickers.presentation.model

import android.annotation.SuppressLint
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class CountryUiEntity(
    val countryName: String,
    val countryCode: String,
    val countryPhoneCode: Long,
) : BaseUiEntity("", 6, true, true) {
    /**
     * Because the code is lowercased here, codes that differ only in case, such as "DE" and "de",
     * give the same flag address.
     */
    @SuppressLint("DefaultLocale")
    val flagUrl = "https://api.app-host.example/resources/flags/${countryCode.lowercase()}.png"

    override val identifier: String
        get() = countryCode

    override val supportPayload = true

    override val itemViewType: Int
        get() = 78

    override fun isTheSameAs(other: BaseUiEntity): Boolean =
        if (other is CountryUiEntity)
            countryName == other.countryName
                    && countryCode == other.countryCode
                    && countryPhoneCode == other.countryPhoneCode
        else false

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        if (other is CountryUiEntity) {
            val changes = mutableSetOf<String>()
            when {
                other.countryName != countryName -> {
                    changes.add(NAME_CHANGED)
                }
            }
            when {
                other.countryPhoneCode != countryPhoneCode -> {
                    changes.add(PHONE_CODE_CHANGED)
                }
            }
            when {
                // The flag address comes only from the code, so this key appears only when the
                // lowercased codes differ.
                other.flagUrl != flagUrl -> {
                    changes.add(FLAG_CHANGED)
                }
            }
            return changes
        }
        return super.getChangePayload(other)
    }

    /**
     * Each check is a case-sensitive substring match, and the phone code is matched in its
     * formatted string-resource form rather than as a number.
     */
    override fun compareWith(query: String): Boolean {
        return countryName.contains(query)
                || countryCode.contains(query)
                || App.instance.applicationContext.getString(R.string.phone_code).format(countryPhoneCode).contains(query)
    }

    companion object {
        const val NAME_CHANGED = "NAME_CHANGED"
        const val FLAG_CHANGED = "FLAG_CHANGED"
        const val PHONE_CODE_CHANGED = "PHONE_CODE_CHANGED"
    }
}
