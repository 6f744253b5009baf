/*
 * Pairs a push payload string with its byte data.
 */
package com.bralelia.voip.model

class PushPair(val pushPayload: String,
               val pushData: ByteArray)
