/*
 * Three call directions, with None for calls having neither.
 */
package com.bralelia.voip.sealed

sealed class CallDirection {
    object Incoming : CallDirection()
    object Outgoing : CallDirection()
    object None: CallDirection()
}
