/*
 * Event with no fields; its type alone is the signal.
 */
package obsaro.pc.bralelia.utils.eventbus;

public class NavigateLogoutEvent {
    public NavigateLogoutEvent() {}
}
