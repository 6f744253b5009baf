/*
 * Carries the adapter position of a tapped language row over the EventBus to its subscriber.
 */
package obsaro.pc.bralelia.localization;

public class AppLanguageClickedEvent {

    private int position;

    public AppLanguageClickedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
