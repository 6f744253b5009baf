/*
 * Bridges the range seek bar's two callbacks to the cost fragment. A value reported while dragging
 * only updates the shown cost text, and the final value is the one passed to onCostSelected.
 */
package obsaro.pc.bralelia.live.presentation.fragment;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public final class PostBroadcastCostSeekbarListener implements OnSeekbarChangeListener, OnSeekbarFinalValueListener {
    public final PostBroadcastCostFragment fragment;

    @Override
    public void finalValue(Number value) {
        this.fragment.onCostSelected(value);
    }

    @Override
    public void valueChanged(Number value) {
        this.fragment.showCostText(value);
    }

    public PostBroadcastCostSeekbarListener(PostBroadcastCostFragment fragment) {
        this.fragment = fragment;
    }
}
