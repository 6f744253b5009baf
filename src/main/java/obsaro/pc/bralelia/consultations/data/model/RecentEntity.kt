/*
 * Shared ObjectBox base class whose indexed columns are inherited by recent-item entities.
 * objectBoxId stays 0 until ObjectBox assigns one on storing.
 */
package obsaro.pc.bralelia.consultations.data.model

import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@BaseEntity
abstract class RecentEntity(
    @field:Index val id: String,
    var date: Long,
    @field:Index var visible: Boolean,
    @field:Index val type: String,
    @field:Index val otherUserId: String
) {

    @Id
    var objectBoxId: Long = 0

    constructor() : this(
        "",
        0,
        true,
        "",
        ""
    )

}
