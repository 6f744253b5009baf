/*
 * Sends a click to one of six static fragment handlers, chosen by the integer action given at
 * construction. Each case casts the stored fragment to the type its handler expects. A mismatched
 * pair throws ClassCastException on click.
 */
package obsaro.pc.bralelia.finances.presentation.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int action;

    public FragmentClickListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 map to the deposit intro, birthdate, coin conversion, deposit and minutes
        // handlers in that order.
        switch (this.action) {
            case 0:
                FreeIntroBottomSheet$onViewCreated$1$1.onDepositClicked((FreeIntroBottomSheet) this.fragment, view);
                return;
            case 1:
                BankDetailsFragment.onBirthdateClick((BankDetailsFragment) this.fragment, view);
                return;
            case 2:
                ConvertBraleliaCoinsFragment.onConvertClick((ConvertBraleliaCoinsFragment) this.fragment, view);
                return;
            case 3:
                SpecifyDepositFragment.handleDepositClick((SpecifyDepositFragment) this.fragment, view);
                return;
            case 4:
                SpecifyMinutesFragment.onNextButtonClicked((SpecifyMinutesFragment) this.fragment, view);
                return;
            // Any code other than 0 to 4 falls through to the withdraw handler.
            default:
                WithdrawMoneyFragment.onWithdrawClick((WithdrawMoneyFragment) this.fragment, view);
                return;
        }
    }
}
