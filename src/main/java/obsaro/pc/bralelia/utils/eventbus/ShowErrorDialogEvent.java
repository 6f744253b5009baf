/*
 * Event carrying one int purpose, fixed at construction and read-only afterwards.
 */
package obsaro.pc.bralelia.utils.eventbus;

public class ShowErrorDialogEvent {
    private int purpose;

    public ShowErrorDialogEvent(int purpose) {
        this.purpose = purpose;
    }

    public int getPurpose() {
        return purpose;
    }
}
