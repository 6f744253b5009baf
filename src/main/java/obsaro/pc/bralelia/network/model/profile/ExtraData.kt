/*
 * Holds one user's profile details as a single immutable value, mixing snake_case fields such as
 * country_code with camelCase flags and nesting objects such as Chat, Video, Voice and Followed.
 * Only _id, chat, freeConsultation, level, video, voice, broadcastDetails and followed may be
 * null; every other field must be given a value when an instance is built.
 */
package obsaro.pc.bralelia.network.model.profile

import obsaro.pc.bralelia.common.data.model.FreeConsultationTimerDataEntity
import obsaro.pc.bralelia.vo.user.PersonalClient
import obsaro.pc.bralelia.vo.user.Profession
import obsaro.pc.bralelia.vo.user.Speciality

/**
 * As a data class, equals, hashCode and copy use every constructor field, and nested objects are
 * compared with their own equals. Changing one field therefore means using copy.
 */
data class ExtraData(
    val _id: String?,
    val about: String,
    val blocked: Boolean,
    val chat: Chat?,
    val country_code: String,
    val country_name: String,
    val bralelia_id: String,
    val freeConsultation: FreeConsultation?,
    val consultationRequests:FreeConsultationTimerDataEntity,
    val full_name: String,
    val gender_id: String,
    val profession: Profession,
    val personalClients: PersonalClient,
    val languages: List<String>,
    val level: String?,
    val profile_picture: String,
    val skills: List<String>,
    val star_average: Double,
    val star_total: Int,
    val status: Int,
    val speciality: Speciality,
    val video: Video?,
    val voice: Voice?,
    val email: String,
    val phone_number: String,
    val availableCredits: Double,
    val availableBraleliaCoins: Double,
    val profileCompleted: Boolean,
    val isExpert:Boolean,
    val initialProfileCompletion:Boolean,
    val isPremium:Boolean,
    val completeProfileEligible:Boolean,
    val payForVerified:Boolean,
    val braleliaVerified :Boolean,
    val headline:String,
    val broadcastDetails:String?,
    val isBroadcaster:Boolean,
    val profileLink:Boolean,
    val currency: String,
    val isFollowed: Boolean,
    val followed:Followed?


)
