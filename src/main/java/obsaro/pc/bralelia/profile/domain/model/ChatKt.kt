/*
 * Maps the network Chat model to the domain Chat, copying both fields.
 */
@file:JvmName("ChatKt")

package obsaro.pc.bralelia.profile.domain.model

import obsaro.pc.bralelia.network.model.profile.Chat as FBChat

fun FBChat.toDomain(): Chat {
    return Chat(this.enabled, this.rate)
}
