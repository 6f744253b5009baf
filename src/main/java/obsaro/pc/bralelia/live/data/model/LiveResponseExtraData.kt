/*
 * Carries optional live response flags and an upcoming broadcast id, each of which may be null.
 */
package obsaro.pc.bralelia.live.data.model

class LiveResponseExtraData(val upcomingBroadcastId: String?,
                            val isBroadcaster: Boolean?,
                            val broadcasterCalls: Boolean?,
                            val canAddFunds: Boolean?)
