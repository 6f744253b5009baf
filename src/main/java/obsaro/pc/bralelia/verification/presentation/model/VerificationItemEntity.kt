/*
 * Holds a verification item's type, title and path as a Serializable value.
 */
package obsaro.pc.bralelia.verification.presentation.model

import java.io.Serializable

data class VerificationItemEntity(
    val type: Int,
    val title: String,
    val path: String,
) : Serializable
