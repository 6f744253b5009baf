/*
 * Event bundling a version-validation response with a message and an int status. The constructor
 * sets all three, and afterwards only the message can be replaced, through setMessage.
 */
package obsaro.pc.bralelia.utils.eventbus;

import obsaro.pc.bralelia.utils.model.VersionValidationResponse;

public class UpdateCheckApiEvent {
    private String message;
    private int status;
    private VersionValidationResponse versionValidationResponse;

    /**
     * Arguments come in the order response, message, status, which differs from the order the
     * fields are declared in.
     */
    public UpdateCheckApiEvent(VersionValidationResponse versionValidationResponse, String message, int status) {
        this.message = message;
        this.versionValidationResponse = versionValidationResponse;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public VersionValidationResponse getResponse() {
        return versionValidationResponse;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
