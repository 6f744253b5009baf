/*
 * Deposit response that says whether the deposit is a link or a function, with extra parameters
 * and a disclaimer.
 */
package obsaro.pc.bralelia.finances.data.response

import obsaro.pc.bralelia.base.data.model.BaseResponse

class DepositResponse(
        private val isLink: Boolean? = false,
        val isFunction: Boolean,
        val extraParams: String = "{}", // probably a json
        val disclaimer: String = ""
): BaseResponse() {
        /**
         * A null isLink reads as false, so callers always get a plain Boolean.
         */
        fun isLink(): Boolean {
                return isLink ?: false
        }
}
