/*
 * Immutable result of a user update call, holding the returned user, a status code, a message and
 * a flag marking an initial profile completion.
 */
package obsaro.pc.bralelia.userupdates.eventbus;

import obsaro.pc.bralelia.vo.user.User;

public class UpdateUserApiEvent {

    private String message;
    private int status;

    private User updateUserResponse;

    private boolean initialProfileCompletion;

    public UpdateUserApiEvent(User updateUserResponse, boolean initialProfileCompletion, String message, int status) {
        this.message = message;
        this.status = status;
        this.updateUserResponse = updateUserResponse;
        this.initialProfileCompletion = initialProfileCompletion;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the user passed to the constructor as updateUserResponse.
     */
    public User getModificationResponse() {
        return updateUserResponse;
    }

    /**
     * ProfileRatesSettingFragment closes its activity only when this is 1.
     */
    public int getStatus() {
        return status;
    }

    public boolean isInitialProfileCompletion() {
        return initialProfileCompletion;
    }
}
