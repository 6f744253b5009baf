/*
 * Gson-mapped profile header fields read by ProfileHeaderComponent.
 */
package obsaro.pc.bralelia.network.model.component

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.network.model.profile.FreeConsultation

/**
 * talent, profileLink, freeConsultation, headline and both layout flags may be null. These
 * fullWidth and fullHeight values, not the component's own, set the domain entity's layout flags.
 */
data class ProfileHeaderDataModel(
    val _id: String,
    val fullName: String,
    val profilePicture: String,
    val countryCode: String,
    val countryName: String,
    val level: String,
    val braleliaVerified: Boolean,
    val starsAverage: Float,
    val status: Int,
    val talent: String?,
    val profileCompleted: Boolean,
    val profileLink: String?,
    val freeConsultation: FreeConsultation?,
    val isExpert: Boolean,
    val headline: String?,
    val fullWidth: Boolean?,
    val fullHeight: Boolean?,
    @SerializedName("isFollowed") val isFollowed: Boolean,
)
