/*
 * Gson-mapped wrapper exposing the list held under the JSON key "languages".
 */
package obsaro.pc.bralelia.pickers.domain.model

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.pickers.data.model.LanguageDataEntity

class LanguageList(
  @SerializedName("languages")
  val languagesDataEntities: List<LanguageDataEntity>
)
