/*
 * Holds the fields sent to register a user. Gson uses the snake_case keys where @SerializedName is
 * set and the property names for the other fields.
 */
package obsaro.pc.bralelia.common.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterUserRequest(
    @Expose(deserialize = false, serialize = false)
    val idpToken: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("bralelia_id")
    val braleliaId: String,
    val password: String,
    val deviceId: String?,
    val referral: String?
)
