/*
 * Gson model of one notification action. Its no-argument constructor sets action to 1, and it is
 * copied field by field into ActionEntity for storage.
 */
package obsaro.pc.bralelia.notification.domain.model

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("_id")
    val id: String,
    val action: Int,
    @SerializedName("value")
    val valueParam: String,
    val text: String
) {
    constructor() : this("", 1, "", "")
    fun toActionEntity() = ActionEntity(
        id = id,
        action = action,
        valueParam = valueParam,
        text = text
    )
}
