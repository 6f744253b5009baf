/*
 * Holds the single link string parsed from a profile-sharing reply.
 */
package obsaro.pc.bralelia.profile.data.response

data class ShareProfileResponse(
    val link: String
)
