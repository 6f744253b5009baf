/*
 * Keeps unread badge counts per feature, parsed by Gson from short JSON keys and stored as an
 * ObjectBox entity. applyFrom copies fresh counts into an existing instance and keeps its
 * ObjectBox id. The totals add up different subsets of the counts.
 */
package obsaro.pc.bralelia.profile.domain.model

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class AppBadgesDataEntity(
    @SerializedName("tips")
    var notificationsBadgeCount: Int,
    @SerializedName("consultations")
    var freeConsultationsBadgeCount: Int,
    @SerializedName("voice")
    var voiceCallsBadgeCount: Int,
    @SerializedName("video")
    var videoCallsBadgeCount: Int,
    @SerializedName("chats")
    var chatsBadgeCount: Int
) {
    /**
     * Zero marks the object as new, so ObjectBox assigns an id on its first put.
     */
    @Id
    var objectBoxId: Long = 0

    /**
     * Creates an instance with every count at zero.
     */
    constructor() : this(0, 0, 0, 0, 0)

    fun applyFrom(appBadgesDataEntity: AppBadgesDataEntity): AppBadgesDataEntity {
        this.notificationsBadgeCount = appBadgesDataEntity.notificationsBadgeCount
        this.freeConsultationsBadgeCount = appBadgesDataEntity.freeConsultationsBadgeCount
        this.voiceCallsBadgeCount = appBadgesDataEntity.voiceCallsBadgeCount
        this.videoCallsBadgeCount = appBadgesDataEntity.videoCallsBadgeCount
        this.chatsBadgeCount = appBadgesDataEntity.chatsBadgeCount
        return this
    }

    val conversationsTotal: Int
        get() = voiceCallsBadgeCount + videoCallsBadgeCount + chatsBadgeCount

    /**
     * Free consultations count only for the "verified" level. With counts 1, 2, 0, 0, 3 in
     * constructor order, the result is 4 for other levels and 6 when verified.
     */
    fun getTotal(userLevel: String): Int {
        val total =
            notificationsBadgeCount + voiceCallsBadgeCount + videoCallsBadgeCount + chatsBadgeCount

        return if (userLevel == "verified") {
            total + freeConsultationsBadgeCount
        } else total
    }

}
