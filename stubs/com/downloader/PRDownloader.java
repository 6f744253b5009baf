// Stand-in for PRDownloader (not the real library). The app only initializes it; no download is
// started anywhere in the app, so there is nothing to hand on to OkHttp.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private static PRDownloaderConfig config;

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }
}
