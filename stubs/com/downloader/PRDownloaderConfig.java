// Stand-in for PRDownloader's configuration (not the real library).
package com.downloader;

public class PRDownloaderConfig {
    private PRDownloaderConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        Builder() {
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
