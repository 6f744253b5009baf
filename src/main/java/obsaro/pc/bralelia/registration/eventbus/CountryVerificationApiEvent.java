/*
 * Bundles a country verification response, a message and a numeric status into one event object.
 * The three values are set once by the constructor and can only be read back through the getters,
 * since there are no setters.
 */
package obsaro.pc.bralelia.registration.eventbus;

public class CountryVerificationApiEvent {
    private CountryVerificationResponse countryVerificationResponse;
    private String message;
    private int status;

    public CountryVerificationApiEvent(CountryVerificationResponse countryVerificationResponse, String message, int status) {
        this.countryVerificationResponse = countryVerificationResponse;
        this.message = message;
        this.status = status;
    }

    public CountryVerificationResponse getCountryVerificationResponse() {
        return countryVerificationResponse;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
