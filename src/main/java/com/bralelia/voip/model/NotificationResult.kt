/*
 * Call details with validity and cancellation flags; every property can be reassigned after
 * construction.
 */
package com.bralelia.voip.model

class NotificationResult(var isValid: Boolean,
                         var callId: String,
                         var remoteUserId: String,
                         var isVideo: Boolean,
                         var isCallCanceled: Boolean)
