package com.bralelia.voip.model

/**
 * Holds values exactly as given; nothing here checks them against isValid.
 */
class NotificationResult(val isValid: Boolean,
                         val callId: String,
                         val remoteUserId: String,
                         val isVideo: Boolean,
                         val isCallCanceled: Boolean)
