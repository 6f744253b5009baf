package obsaro.pc.bralelia.profile.domain.usecase

/**
 * type is the API collection ("users", "profile", ...) and userId the id under it, as in
 * GET {type}/{userId}.
 */
data class GetProfileUseCaseParams(val type: String, val userId: String)
