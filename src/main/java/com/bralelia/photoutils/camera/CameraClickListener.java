package com.bralelia.photoutils.camera;

import android.view.View;

/**
 * Click listener that forwards to one of the fragment's click handlers, chosen by {@code action}.
 */
public final class CameraClickListener implements View.OnClickListener
{
    public final int action;
    public final CameraFragment fragment;
    public CameraClickListener(CameraFragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
       // Only action 0 starts a capture; any other value, including negatives, toggles the camera
       // facing.
       switch(this.action){
           case 0:
               CameraFragment.onCaptureClick(fragment, view);
               return;
           default:
               CameraFragment.toggleCameraFacing(fragment, view);
               return;
       }
    }
}
