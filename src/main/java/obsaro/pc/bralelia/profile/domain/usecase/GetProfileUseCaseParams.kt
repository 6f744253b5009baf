package obsaro.pc.bralelia.profile.domain.usecase

/**
 * userId is the id ("profile" for the signed-in user) under the API collection type ("me",
 * "users", ...), as in GET {type}/{userId}.
 */
data class GetProfileUseCaseParams(val userId: String, val type: String)
