package com.lanteza.gocoder.sdk.android;

public final class R {
    private R() {
    }

    public static final class id {
        public static int back = 2131361920;
        public static int center = 2131361989;
        public static int crop = 2131362071;
        public static int fill = 2131362188;
        public static int frameSize1280x720 = 2131362218;
        public static int frameSize1920x1080 = 2131362219;
        public static int frameSize320x240 = 2131362220;
        public static int frameSize3840x2160 = 2131362221;
        public static int frameSize640x480 = 2131362222;
        public static int frameSize960x540 = 2131362223;
        public static int front = 2131362227;

        private id() {
        }
    }

    public static final class attr {
        public static int defaultCamera = 2130968908;
        public static int frameSizePreset = 2130969024;
        public static int scaleMode = 2130969387;

        private attr() {
        }
    }

    public static final class styleable {
        public static int WOWZCameraView_defaultCamera = 0;
        public static int WOWZCameraView_frameSizePreset = 1;
        public static int WOWZCameraView_scaleMode = 2;
        public static int[] WOWZCameraView = {
                2130968908, 2130969024, 2130969387};

        private styleable() {
        }
    }

}
