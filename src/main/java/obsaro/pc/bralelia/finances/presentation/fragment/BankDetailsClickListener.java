/*
 * Turns a click into a call to one of two static handlers on BankDetailsFragment. The fragment and
 * input field captured at construction are passed along with the clicked view. The action code
 * picks the handler.
 */
package obsaro.pc.bralelia.finances.presentation.fragment;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class BankDetailsClickListener implements View.OnClickListener {
    public final BankDetailsFragment fragment;
    public final TextInputEditText inputField;
    public final int action;

    public BankDetailsClickListener(BankDetailsFragment bankDetailsFragment, TextInputEditText textInputEditText, int i) {
        this.action = i;
        this.fragment = bankDetailsFragment;
        this.inputField = textInputEditText;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to the country-of-residence handler.
        switch (this.action) {
            case 0:
                BankDetailsFragment.onCountryOfResidenceClick(this.fragment, this.inputField, view);
                return;
            // Every non-zero code lands here, so an unexpected action opens the country-of-birth
            // handler rather than being rejected.
            default:
                BankDetailsFragment.onCountryOfBirthClick(this.fragment, this.inputField, view);
                return;
        }
    }
}
