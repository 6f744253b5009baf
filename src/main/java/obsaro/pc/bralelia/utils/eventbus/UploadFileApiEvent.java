/*
 * Event bundling an upload-file response with a message and an int status. All three are set once
 * by the constructor, in the order response, message, status, and have getters but no setters.
 */
package obsaro.pc.bralelia.utils.eventbus;

import obsaro.pc.bralelia.api.responses.UploadFileResponse;

public class UploadFileApiEvent {
    private String message;
    private int status;
    private UploadFileResponse uploadFileResponse;

    public UploadFileApiEvent(UploadFileResponse uploadFileResponse, String message, int status) {
        this.message = message;
        this.status = status;
        this.uploadFileResponse = uploadFileResponse;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public UploadFileResponse getUploadFileResponse() {
        return uploadFileResponse;
    }

}
