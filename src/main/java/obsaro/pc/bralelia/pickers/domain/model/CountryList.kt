/*
 * Gson-mapped wrapper exposing the list held under the JSON key "countries".
 */
package obsaro.pc.bralelia.pickers.domain.model

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.pickers.data.model.CountryDataEntity

class CountryList(
  @SerializedName("countries")
  val countryDataEntities: List<CountryDataEntity>
)
