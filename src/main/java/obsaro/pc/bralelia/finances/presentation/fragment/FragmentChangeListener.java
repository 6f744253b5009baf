/*
 * Lets one object serve as both a seekbar listener and a chip-group listener, sending each event
 * to a static handler on a specific fragment type.
 */
package obsaro.pc.bralelia.finances.presentation.fragment;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.google.android.material.chip.ChipGroup;

import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment;

public final class FragmentChangeListener implements OnSeekbarChangeListener, ChipGroup.OnCheckedChangeListener {
    public final BaseFragment fragment;

    public FragmentChangeListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void valueChanged(Number number) {
        // Casts the stored fragment to WithdrawMoneyFragment, so this callback throws
        // ClassCastException unless it was built with one.
        WithdrawMoneyFragment$setWithdrawalAmountPickedListener$1.onSeekbarValueChanged((WithdrawMoneyFragment) this.fragment, number);
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int i) {
        // Casts the stored fragment to TransactionsFragment, so this callback only works when the
        // listener was built with one.
        TransactionsFragment.onChipCheckedChanged((TransactionsFragment) this.fragment, chipGroup, i);
    }
}
