/*
 * ObjectBox-stored copy of an Action; objectId is the database key, which ObjectBox assigns on put
 * while it is 0, and isTheSameAs ignores it, comparing only the four content fields.
 */
package obsaro.pc.bralelia.notification.domain.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ActionEntity(
    val id: String,
    val action: Int,
    val valueParam: String,
    val text: String
) {
    constructor() : this("", 1, "", "")
    @Id
    var objectId: Long = 0
    fun isTheSameAs(other: ActionEntity) =
        this.id == other.id && this.action == other.action &&
                this.valueParam == other.valueParam && this.text == other.text
}
