/*
 * Events carrying a push token to register or a missed call's nullable user id.
 */
package com.bralelia.voip.sealed

sealed class Events {
    data class RegisterPushData(val token: String) : Events()
    data class MissedCall(val userId: String?) : Events()
}
