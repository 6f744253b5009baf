package com.bralelia.photoutils;

public final class R {
    private R() {
    }
    public static final class attr {
        public static int aspectRatio=2130968638;
        public static int autoFocus=2130968640;
        public static int fit_mode=2130969005;
        public static int foreground=2130969021;
        public static int matchHeightToWidth=2130969252;
        public static int matchWidthToHeight=2130969253;
        public static int facing=2130968996;
        public static int flash=2130969007;
        public static int gridLineColor=2130969030;

        public static int gridLineStrokeWidth=2130969031;
        public static int imageAdjustType=2130969079;

        private attr() {
        }
    }
    public static final class color {
        public static int black=2131099688;
        public static int dark_red=2131099738;
        public static int lighter_gray=2131099812;
        public static int white=2131099958;

        private color() {
        }
    }
    public static final class dimen {
        public static int standard_padding=2131165616;

        private dimen() {
        }
    }
    public static final class drawable {
        public static int gallery_photo_selected=2131230938;
        public static int ic_barcode_scan=2131230955;
        public static int ic_camera_capture=2131230973;
        public static int ic_camera_capture_normal=2131230974;
        public static int ic_camera_capture_pressed=2131230975;
        public static int ic_camera_front=2131230976;
        public static int ic_camera_rear=2131230978;
        public static int ic_camera_switch=2131230980;
        public static int ic_check_32dp=2131230985;
        public static int ic_clear_24dp=2131230991;
        public static int ic_delete_white_24dp=2131231000;
        public static int ic_flash_auto=2131231027;
        public static int ic_flash_off=2131231028;
        public static int ic_flash_on=2131231029;
        public static int ic_launcher_background=2131231039;
        public static int ic_pause_white_24dp=2131231059;
        public static int ic_photo_camera=2131231067;
        public static int ic_photo_library_24dp=2131231070;
        public static int ic_play_arrow_white_24dp=2131231072;
        public static int ic_play_pause=2131231076;
        public static int ic_rotate_right_32dp=2131231084;

        private drawable() {
        }
    }
    public static final class id {
        public static int adjust=2131361891;
        public static int auto=2131361914;
        public static int back=2131361920;
        public static int camera=2131361972;
        public static int cameraSwitch=2131361976;
        public static int center=2131361989;
        public static int container=2131362048;
        public static int content_cropper=2131362051;
        public static int front=2131362227;
        public static int imageView=2131362274;

        public static int ivCaptureButton=2131362291;
        public static int mainContainer=2131362323;
        public static int off=2131362403;
        public static int on=2131362409;
        public static int progress=2131362452;
        public static int redEye=2131362470;
        public static int rotate=2131362490;
        public static int save=2131362493;
        public static int torch=2131362674;

        private id() {
        }
    }
    public static final class layout {
        public static int activity_camera=2131558434;
        public static int activity_cropper=2131558439;
        public static int content_cropper=2131558498;

        public static int fragment_camera=2131558554;

        private layout() {
        }
    }
    public static final class style {
        public static int Widget_CameraView=2131952318;

        private style() {
        }
    }
    public static final class styleable {
        public static int[] CameraView={
                16843038, 2130968638, 2130968640, 2130968714,
                2130968715, 2130968716, 2130968717, 2130968718,
                2130968719, 2130968720, 2130968721, 2130968722,
                2130968723, 2130968724, 2130968725, 2130968726,
                2130968727, 2130968728, 2130968729, 2130968730,
                2130968731, 2130968732, 2130968733, 2130968734,
                2130968735, 2130968736, 2130968737, 2130968738,
                2130968739, 2130968740, 2130968741, 2130968742,
                2130968743, 2130968744, 2130968745, 2130968746,
                2130968747, 2130968748, 2130968749, 2130968750,
                2130968751, 2130968752, 2130968753, 2130968754,
                2130968755, 2130968756, 2130968757, 2130968758,
                2130968759, 2130968760, 2130968761, 2130968762,
                2130968763, 2130968764, 2130968765, 2130968766,
                2130968767, 2130968768, 2130968769, 2130968770,
                2130968996, 2130969007
        };
        public static int CameraView_android_adjustViewBounds=0;

        public static int CameraView_aspectRatio=1;
        public static int CameraView_autoFocus=2;

        public static int CameraView_cameraAudio=3;
        public static int CameraView_cameraAudioBitRate=4;
        public static int CameraView_cameraAutoFocusMarker=5;
        public static int CameraView_cameraAutoFocusResetDelay=6;
        public static int CameraView_cameraEngine=7;
        public static int CameraView_cameraExperimental=8;
        public static int CameraView_cameraFacing=9;
        public static int CameraView_cameraFilter=10;
        public static int CameraView_cameraFlash=11;
        public static int CameraView_cameraFrameProcessingExecutors=12;
        public static int CameraView_cameraFrameProcessingFormat=13;
        public static int CameraView_cameraFrameProcessingMaxHeight=14;
        public static int CameraView_cameraFrameProcessingMaxWidth=15;
        public static int CameraView_cameraFrameProcessingPoolSize=16;
        public static int CameraView_cameraGestureLongTap=17;
        public static int CameraView_cameraGesturePinch=18;
        public static int CameraView_cameraGestureScrollHorizontal=19;
        public static int CameraView_cameraGestureScrollVertical=20;
        public static int CameraView_cameraGestureTap=21;
        public static int CameraView_cameraGrid=22;
        public static int CameraView_cameraGridColor=23;
        public static int CameraView_cameraHdr=24;
        public static int CameraView_cameraMode=25;
        public static int CameraView_cameraPictureFormat=26;
        public static int CameraView_cameraPictureMetering=27;
        public static int CameraView_cameraPictureSizeAspectRatio=28;
        public static int CameraView_cameraPictureSizeBiggest=29;
        public static int CameraView_cameraPictureSizeMaxArea=30;
        public static int CameraView_cameraPictureSizeMaxHeight=31;
        public static int CameraView_cameraPictureSizeMaxWidth=32;
        public static int CameraView_cameraPictureSizeMinArea=33;
        public static int CameraView_cameraPictureSizeMinHeight=34;
        public static int CameraView_cameraPictureSizeMinWidth=35;
        public static int CameraView_cameraPictureSizeSmallest=36;
        public static int CameraView_cameraPictureSnapshotMetering=37;
        public static int CameraView_cameraPlaySounds=38;
        public static int CameraView_cameraPreview=39;
        public static int CameraView_cameraPreviewFrameRate=40;
        public static int CameraView_cameraPreviewFrameRateExact=41;
        public static int CameraView_cameraRequestPermissions=42;
        public static int CameraView_cameraSnapshotMaxHeight=43;
        public static int CameraView_cameraSnapshotMaxWidth=44;
        public static int CameraView_cameraUseDeviceOrientation=45;
        public static int CameraView_cameraVideoBitRate=46;
        public static int CameraView_cameraVideoCodec=47;
        public static int CameraView_cameraVideoMaxDuration=48;
        public static int CameraView_cameraVideoMaxSize=49;
        public static int CameraView_cameraVideoSizeAspectRatio=50;
        public static int CameraView_cameraVideoSizeBiggest=51;
        public static int CameraView_cameraVideoSizeMaxArea=52;
        public static int CameraView_cameraVideoSizeMaxHeight=53;
        public static int CameraView_cameraVideoSizeMaxWidth=54;
        public static int CameraView_cameraVideoSizeMinArea=55;
        public static int CameraView_cameraVideoSizeMinHeight=56;
        public static int CameraView_cameraVideoSizeMinWidth=57;
        public static int CameraView_cameraVideoSizeSmallest=58;
        public static int CameraView_cameraWhiteBalance=59;
        public static int CameraView_facing=60;
        public static int CameraView_flash=61;
        public static int[] ImageCropperView={
                2130969030, 2130969031, 2130969079
        };
        public static int ImageCropperView_gridLineColor=0;
        public static int ImageCropperView_gridLineStrokeWidth=1;
        public static int ImageCropperView_imageAdjustType=2;
        public static int[] PickerImageView={
                2130969005, 2130969021
        };
        public static int PickerImageView_fit_mode=0;
        public static int PickerImageView_foreground=1;
        public static int[] PickerSquareView={
                2130969252, 2130969253
        };
        public static int PickerSquareView_matchHeightToWidth=0;
        public static int PickerSquareView_matchWidthToHeight=1;

        private styleable() {
        }
    }
}
