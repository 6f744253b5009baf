/*
 * Read-only record of one finished or ongoing call: remote user, direction, video flag, duration
 * and end cause.
 */
package com.bralelia.voip.model

import com.bralelia.voip.sealed.CallDirection
import com.bralelia.voip.sealed.EndCause

class Call(
    val callId: String,
    val remoteUserId: String,
    val duration: Int,
    val endCause: EndCause,
    val direction: CallDirection,
    val isVideo: Boolean
)
