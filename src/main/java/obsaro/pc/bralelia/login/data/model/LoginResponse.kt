/*
 * Holds the server's login reply and reduces it to what the domain layer uses.
 */
package obsaro.pc.bralelia.login.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.login.domain.model.LoginDomainEntity
import obsaro.pc.bralelia.vo.user.User

class LoginResponse(val firebaseToken:String,val sinchToken:String,val token:String,
                    val emailHint:String?,val user: User, val returningUser:Boolean,val emailVerificationRequired:Boolean,
                    val emailVerificationRetry:Boolean,val twilioToken:String):BaseResponse() {

    /**
     * A null emailHint becomes an empty string, and the id and three flags are read from user. Of
     * the tokens, only firebaseToken is passed on.
     */
    fun toDomain(): LoginDomainEntity {
        return LoginDomainEntity(firebaseToken, user.id, emailHint ?: "", returningUser, emailVerificationRequired,
            emailVerificationRetry,user.isCompleteProfileEligible,user.isPayForVerified,user.isBraleliaVerified)
    }
}
