package obsaro.pc.bralelia.vo.user;

/**
 * Credits that can only be spent on calls; available is what can be spent now.
 */
public class CallingCredits {
    private double available;

    public double getAvailable() {
        return available;
    }
}
