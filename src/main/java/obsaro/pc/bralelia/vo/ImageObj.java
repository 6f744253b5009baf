/*
 * Serializable holder for an image: thumbnail and original URLs, a destination root path and a
 * long date. All four are set through the constructor and read back through getters, and only the
 * original URL can be changed afterwards.
 */
package obsaro.pc.bralelia.vo;

import java.io.Serializable;

public class ImageObj implements Serializable {
    private long date;
    private String destinationRootPath;
    private String originalUrl;
    private String thumbnailUrl;

    public ImageObj(String thumbnailUrl, String originalUrl, String destinationRootPath, long date) {
        this.thumbnailUrl = thumbnailUrl;
        this.originalUrl = originalUrl;
        this.destinationRootPath = destinationRootPath;
        this.date = date;
    }

    public long getDate() {
        return this.date;
    }

    public String getDestinationRootPath() {
        return this.destinationRootPath;
    }

    public String getOriginalUrl() {
        return this.originalUrl;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    /**
     * The only setter; the other three fields keep their constructor values for the object's life.
     */
    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
