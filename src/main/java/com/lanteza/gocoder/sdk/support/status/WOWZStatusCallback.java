package com.lanteza.gocoder.sdk.support.status;

/**
 * Receives status changes and errors, each as a WOWZStatus.
 */
public interface WOWZStatusCallback {

    // Block that handles the status change notification
    void onWZStatus(WOWZStatus status);

    // Block that handles the error notification
    void onWZError(WOWZStatus status);

}
