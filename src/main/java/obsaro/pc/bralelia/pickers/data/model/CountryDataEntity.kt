/*
 * Stores a country as an ObjectBox entity keyed by its phone code and converts it to the UI model,
 * which leaves out language_id.
 */
package obsaro.pc.bralelia.pickers.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity

@Entity
data class CountryDataEntity(
    @Id(assignable = true)
    var phone_code: Long = -1,
    val country_name: String = "",
    val country_code: String = "",
    val language_id: String = "",
) : Serializable {

    fun toCountryUiEntity() = CountryUiEntity(
        countryName = country_name,
        countryCode = country_code,
        countryPhoneCode = phone_code,
    )
}
