/*
 * Carries a credits amount in a response object. The constructor takes an int and stores it
 * widened to a double, which the getter returns.
 */
package obsaro.pc.bralelia.finances.data.response;

import obsaro.pc.bralelia.base.data.model.BaseResponse;

public class CreditsResponse extends BaseResponse {

    private double credits;

    public CreditsResponse(int credits) {
        this.credits = credits;
    }

    public double getCredits() {
        return credits;
    }
}
