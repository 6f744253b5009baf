/*
 * Pairs a Credits and a CallingCredits object and reports their combined available amount.
 */
package obsaro.pc.bralelia.vo.user;

public class Balance {
    private CallingCredits callingCredits;
    private Credits credits;

    public Balance(CallingCredits callingCredits, Credits credits) {
        this.callingCredits = callingCredits;
        this.credits = credits;
    }

    public CallingCredits getCallingCredits() {
        return this.callingCredits;
    }

    public Credits getCredits() {
        return this.credits;
    }

    /**
     * Adds the available amounts of both parts, so 2.5 and 1.5 give 4.0; both parts must be
     * non-null.
     */
    public double getTotalBalance() {
        return this.credits.getAvailable() + this.callingCredits.getAvailable();
    }
}
