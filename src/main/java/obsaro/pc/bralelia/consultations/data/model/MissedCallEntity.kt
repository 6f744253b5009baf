/*
 * ObjectBox entity recording a missed call by user id, display name and type.
 */
package obsaro.pc.bralelia.consultations.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class MissedCallEntity(
    val userId: String,
    val userFullName: String,
    val type: String
) {
    @Id
    var objectBoxId: Long = 0

    constructor() : this("", "", "")
}
