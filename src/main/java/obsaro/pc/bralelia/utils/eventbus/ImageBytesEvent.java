/*
 * Immutable event carrying one file path, fixed at construction and read back through its getter.
 */
package obsaro.pc.bralelia.utils.eventbus;

public class ImageBytesEvent {
    private String filePath;

    public ImageBytesEvent(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
