/*
 * Result of an upload to the gallery, carried as the upload response, a message and a status code.
 * All three are set in the constructor and have no setters, so the event cannot be changed after
 * it is built.
 */
package obsaro.pc.bralelia.certificates.eventbus;

import obsaro.pc.bralelia.certificates.response.UploadPhotoResponse;

public class UploadToGalleryApiEvent {

    private UploadPhotoResponse uploadToGalleryResponse;
    private String message;
    private int status;

    public UploadToGalleryApiEvent(UploadPhotoResponse uploadToGalleryResponse, String message, int status) {
        this.message = message;
        this.uploadToGalleryResponse = uploadToGalleryResponse;
        this.status = status;
    }


    public UploadPhotoResponse getUploadToGalleryResponse(){
        return uploadToGalleryResponse;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
