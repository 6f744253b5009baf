/*
 * Enum declaring exactly one constant, ENDED.
 */
package obsaro.pc.bralelia.utils.eventbus;

public enum TransitionState {
    ENDED
}
