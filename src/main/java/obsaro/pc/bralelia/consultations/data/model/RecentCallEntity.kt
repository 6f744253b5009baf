/*
 * Persists one recent call as a RecentEntity with an amount, status, duration and poke flag, and
 * links it to a FirebaseUser through a to-one relation. Fresh data is merged into a stored row
 * with applyFrom and compared with isTheSameAs. toRecentCallCellModel turns the row into a
 * RecentCallUiEntity, but only when the related user resolves.
 */
package obsaro.pc.bralelia.consultations.data.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser

@Entity
class RecentCallEntity(
    id: String,
    date: Long,
    visible: Boolean,
    type: String,
    otherUserId: String,
    val amount: Double,
    val status: String,
    val duration: Long,
    var canPoke: Boolean
) : RecentEntity(
    id,
    date,
    visible,
    type,
    otherUserId
) {

    @JvmField
    var user: ToOne<FirebaseUser> = ToOne(this, RecentCallEntity_.user)

    @Transient
    internal lateinit var __boxStore: BoxStore

    private val userTarget get() = user.target

    constructor() : this("", 0L, true, "", "", 0.0, "", 0L, true)

    /**
     * Copies only visible, canPoke and date from item onto this row and returns this. Id, type,
     * amount, status, duration and the user link keep their stored values.
     */
    fun applyFrom(item: RecentCallEntity): RecentCallEntity {

        visible = item.visible
        canPoke = item.canPoke
        date = item.date

        return this
    }

    /**
     * Compares only id, type, visible and canPoke, so a row whose date, amount or status changed
     * still counts as the same.
     */
    fun isTheSameAs(item: RecentCallEntity): Boolean {

        return this.id == item.id
                && this.type == item.type
                && this.visible == item.visible
                && this.canPoke == item.canPoke
    }

    /**
     * Returns null when the user relation has no target. A null name, level or picture on the user
     * becomes an empty string.
     */
    fun toRecentCallCellModel(): RecentCallUiEntity? {

        return userTarget?.let {
            RecentCallUiEntity(
                id = id,
                type = type,
                date = date,
                amount = amount,
                status = status,
                duration = duration,
                canPoke = canPoke,
                otherUserId = otherUserId,
                userFullName = it.fullName ?: "",
                userLevel = it.level ?: "",
                userProfilePicture = it.picture ?: ""
            )
        }
    }
}
