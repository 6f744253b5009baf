/*
 * Event carrying one int count, set by the constructor and only read afterwards.
 */
package obsaro.pc.bralelia.utils.eventbus;

public class UpdateAppBadgeEvent {
    private int count;

    public UpdateAppBadgeEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
