/*
 * Converts the network profile response into the domain result: it maps each usable component to a
 * domain entity and turns the extra data into the user, with defaults filling absent values.
 */
@file:JvmName("ProfileDomainComponentsResultKt")

package obsaro.pc.bralelia.profile.domain.model

import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.network.model.profile.ExtraData
import obsaro.pc.bralelia.network.model.profile.Profile

fun Profile.toDomain(type:String): ProfileDomainComponentsResult {
    val domainComponents = components.mapNotNull { it?.value?.toDomainEntity() }
    val user = extraData?.toDomain().thisOr(UserDomainEntity())
    return ProfileDomainComponentsResult(type,domainComponents, user)
}

fun ExtraData.toDomain(): UserDomainEntity {
    // The arguments are positional, so their order must match the UserDomainEntity constructor. A
    // null id, level or broadcastDetails becomes an empty string.
    return UserDomainEntity(
        _id ?: "",
        bralelia_id,
        status,
        full_name,
        level ?: "",
        profile_picture,
        isExpert,
        profileCompleted,
        blocked,
        broadcastDetails ?: "",
        voice?.toDomain().thisOr(Voice()),
        video?.toDomain().thisOr(Video()),
        chat?.toDomain().thisOr(Chat()),
        isFollowed
    )
}
