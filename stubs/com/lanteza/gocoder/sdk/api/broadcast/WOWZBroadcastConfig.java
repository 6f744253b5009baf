/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.broadcast;

import com.lanteza.gocoder.sdk.api.configuration.WOWZMediaConfig;
import com.lanteza.gocoder.sdk.api.data.WOWZDataMap;
import com.lanteza.gocoder.sdk.api.devices.WOWZAudioDevice;
import com.lanteza.gocoder.sdk.api.devices.WOWZCameraView;
import com.lanteza.gocoder.sdk.api.errors.WOWZError;

/** Where and what to broadcast: the server, application and stream, the sources and the media settings. */
public class WOWZBroadcastConfig extends WOWZMediaConfig {
    private String hostAddress;
    private int portNumber = 1935;
    private String applicationName;
    private String streamName;
    private String username;
    private String password;
    private WOWZCameraView videoBroadcaster;
    private WOWZAudioDevice audioBroadcaster;
    private WOWZDataMap streamMetadata;
    private int videoRotation;

    public WOWZBroadcastConfig() {
        super(WOWZMediaConfig.FRAME_SIZE_640x480);
    }

    public WOWZBroadcastConfig(WOWZMediaConfig mediaConfig) {
        super(mediaConfig);
    }

    public void set(WOWZBroadcastConfig other) {
        super.set(other);
        hostAddress = other.hostAddress;
        portNumber = other.portNumber;
        applicationName = other.applicationName;
        streamName = other.streamName;
        username = other.username;
        password = other.password;
        videoBroadcaster = other.videoBroadcaster;
        audioBroadcaster = other.audioBroadcaster;
        streamMetadata = other.streamMetadata;
        videoRotation = other.videoRotation;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVideoBroadcaster(WOWZCameraView videoBroadcaster) {
        this.videoBroadcaster = videoBroadcaster;
    }

    public void setAudioBroadcaster(WOWZAudioDevice audioBroadcaster) {
        this.audioBroadcaster = audioBroadcaster;
    }

    public WOWZDataMap getStreamMetadata() {
        return streamMetadata;
    }

    public void setStreamMetadata(WOWZDataMap streamMetadata) {
        this.streamMetadata = streamMetadata;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    /** "wowz://host:port/application", or null without a host. */
    public String getConnectionURL() {
        if (isEmpty(hostAddress)) return null;
        return "wowz://" + hostAddress + ":" + portNumber + "/" + (applicationName == null ? "" : applicationName);
    }

    /** Null when the settings are complete enough to broadcast, otherwise what is missing. */
    public WOWZError validateForBroadcast() {
        if (isEmpty(hostAddress)) return new WOWZError("No host address is set");
        if (portNumber <= 0 || portNumber > 65535) return new WOWZError("Invalid port number " + portNumber);
        if (isEmpty(applicationName)) return new WOWZError("No application name is set");
        if (isEmpty(streamName)) return new WOWZError("No stream name is set");
        if (videoBroadcaster == null && audioBroadcaster == null) return new WOWZError("No video or audio source is set");
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
