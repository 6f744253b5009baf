/*
 * Stores one ObjectBox row holding a label in four languages and turns it into a UI item for one
 * chosen language.
 */
package obsaro.pc.bralelia.pickers.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.pickers.presentation.model.SimpleTextUiEntity

@Entity
class LanguageDataEntity(
    @Id(assignable = true)
    var id: Long = -1,
    val ar: String = String.empty(),
    val en: String = String.empty(),
    val es: String = String.empty(),
    val fr: String = String.empty()
) {
    /**
     * Any code other than ar, en or fr, including an empty one, yields the Spanish label; the
     * numeric id is turned into a string.
     */
    fun toLanguageUiEntity(lang: String) = SimpleTextUiEntity(
        id = id.toString(),
        name = when (lang) {
            "ar" -> ar
            "en" -> en
            "fr" -> fr
            else -> es
        }
    )
}
