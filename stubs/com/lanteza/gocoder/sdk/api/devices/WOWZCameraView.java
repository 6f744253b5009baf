/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.devices;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanteza.gocoder.sdk.android.R;
import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.errors.WOWZError;
import com.lanteza.gocoder.sdk.api.geometry.WOWZSize;
import com.lanteza.gocoder.sdk.api.graphics.WOWZColor;
import com.lanteza.gocoder.sdk.api.render.WOWZRenderAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera preview. The preview needs a licensed SDK, which the stand-in never has, so
 * startPreview() tells the listener onWZCameraPreviewError with the licence error and nothing is
 * shown but the background colour.
 */
public class WOWZCameraView extends FrameLayout {
    private WOWZCamera camera;
    private PreviewStatusListener previewStatusListener;
    private final List<WOWZRenderAPI.VideoFrameListener> frameListeners = new ArrayList<>();

    public WOWZCameraView(Context context) {
        this(context, null);
    }

    public WOWZCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // defaultCamera: 0 back, 1 front (the styleable of com.lanteza.gocoder.sdk.android.R).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WOWZCameraView);
        camera = new WOWZCamera(a.getInt(R.styleable.WOWZCameraView_defaultCamera, 0) == 1);
        a.recycle();
    }

    public WOWZCamera getCamera() {
        return camera;
    }

    public void setVideoBackgroundColor(WOWZColor color) {
        setBackgroundColor(color.packed);
    }

    public void setPreviewStatusListener(PreviewStatusListener listener) {
        this.previewStatusListener = listener;
    }

    public void registerFrameListener(WOWZRenderAPI.VideoFrameListener listener) {
        frameListeners.add(listener);
    }

    public void startPreview() {
        if (previewStatusListener != null) previewStatusListener.onWZCameraPreviewError(camera, WowzaGoCoder.licenceRefused());
    }

    /** There is never a running preview to stop. */
    public void stopPreview() {
    }

    public void clearView() {
        frameListeners.clear();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void switchCamera() {
        camera = new WOWZCamera(!camera.front);
    }

    /** Nothing is ever broadcast from the view without a licence. */
    public void stopBroadcasting() {
    }

    public interface PreviewStatusListener {
        void onWZCameraPreviewStarted(WOWZCamera camera, WOWZSize frameSize, int frameRate);

        void onWZCameraPreviewStopped(int cameraId);

        void onWZCameraPreviewError(WOWZCamera camera, WOWZError error);
    }
}
