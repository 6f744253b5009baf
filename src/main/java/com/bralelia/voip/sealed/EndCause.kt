/*
 * Closed set of singleton reasons a call ended, including NONE; being objects, they match with
 * both == and when.
 */
package com.bralelia.voip.sealed

sealed class EndCause {
    object CANCELED : EndCause()

    object DENIED : EndCause()

    object FAILURE : EndCause()

    object HUNG_UP : EndCause()

    object NO_ANSWER : EndCause()

    object OTHER_DEVICE_ANSWERED : EndCause()

    object TRANSFERRED : EndCause()

    object NONE : EndCause()

    object TIMEOUT : EndCause()
}
