/*
 * Stateless class whose only member is a no-argument constructor.
 */
package obsaro.pc.bralelia.userupdates.eventbus;

public class VerifyProfilePopup {

    public VerifyProfilePopup() {
    }
}
