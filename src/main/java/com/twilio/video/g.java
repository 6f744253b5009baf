/*
 * A static method that takes a listener, participant and level and does nothing with them.
 */
package com.twilio.video;

public abstract class g {
    public static void a(LocalParticipant.Listener localParticipantListener, LocalParticipant localParticipant, NetworkQualityLevel newNetworkQualityLevel) {
    }
}
