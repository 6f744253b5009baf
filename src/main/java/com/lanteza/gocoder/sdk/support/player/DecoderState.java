/*
 * Lists decoder states, each storing a matching label string in a private field.
 */
package com.lanteza.gocoder.sdk.support.player;

public enum  DecoderState {
    IDLE("IDLE"),
    CONNECTING("CONNECTING"),
    BUFFERRING("BUFFERRING"),
    STOPPING("STOPPING"),
    PLAYING("PLAYING"),
    PAUSING("PAUSING");

    private String name;
    private DecoderState(String s)
    {
        name = s;
    }
}
