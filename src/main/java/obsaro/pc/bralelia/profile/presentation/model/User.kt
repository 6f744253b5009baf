/*
 * Holds one user's profile as an immutable data class, reusing the network layer's Chat,
 * FreeConsultation, LastCallRate, Video and Voice types for nested fields.
 */
package obsaro.pc.bralelia.profile.presentation.model

import obsaro.pc.bralelia.network.model.profile.Chat
import obsaro.pc.bralelia.network.model.profile.FreeConsultation
import obsaro.pc.bralelia.network.model.profile.LastCallRate
import obsaro.pc.bralelia.network.model.profile.Video
import obsaro.pc.bralelia.network.model.profile.Voice

/**
 * As a data class, equals, hashCode and copy use all twenty-five properties, so two instances are
 * equal only when every field, including the nested objects and lists, compares equal.
 */
data class User(
    val _id: String,
    val about: String,
    val blocked: Boolean,
    val chat: Chat,
    val contact: Boolean,
    val country_code: String,
    val country_name: String,
    val favorite: Boolean,
    val bralelia_id: String,
    val freeConsultation: FreeConsultation,
    val full_name: String,
    val gender_id: String,
    val industry: String,
    val languages: List<String>,
    val lastCallRate: LastCallRate,
    val level: String,
    val profile_picture: String,
    val skills: List<String>,
    val star_average: Double,
    val star_total: Int,
    val status: Int,
    val talent: String,
    val video: Video,
    val voice: Voice,
    val firebaseToken:String
)
