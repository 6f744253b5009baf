/*
 * Holds whether a country was verified together with a message; both are fixed by the constructor
 * because no setters exist.
 */
package obsaro.pc.bralelia.registration.eventbus;

public class CountryVerificationResponse {
    private boolean verified;
    private String message;

    public CountryVerificationResponse(boolean verified, String message) {
        this.verified = verified;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isVerified() {
        return verified;
    }
}
