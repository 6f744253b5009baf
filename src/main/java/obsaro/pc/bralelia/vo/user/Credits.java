package obsaro.pc.bralelia.vo.user;

/**
 * The user's credits; available is what can be spent now.
 */
public class Credits {
    private double available;

    public double getAvailable() {
        return available;
    }
}
