/*
 * Routes a click to one of five static handlers on VerifyPhoneNumberFragment and passes the
 * fragment and the clicked view. The handler is chosen by handlerIndex: 0 verify, 1 call me, 2
 * resend, 3 email verify.
 */
package obsaro.pc.bralelia.login.presentation.fragment;

import android.view.View;

// Shared click listener; handlerIndex selects which handler runs.
public final class VerifyPhoneNumberClickListener implements View.OnClickListener {

  public final int handlerIndex;

  public final VerifyPhoneNumberFragment fragment;

  public VerifyPhoneNumberClickListener(final VerifyPhoneNumberFragment fragment,
      final int handlerIndex) {
    this.handlerIndex = handlerIndex;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    switch (this.handlerIndex) {
      case 0:
        VerifyPhoneNumberFragment.onVerifyClick(this.fragment, v);
        return;
      case 1:
        VerifyPhoneNumberFragment.onCallMeClick(this.fragment, v);
        return;
      case 2:
        VerifyPhoneNumberFragment.onResendClick(this.fragment, v);
        return;
      case 3:
        VerifyPhoneNumberFragment.onEmailVerifyClick(this.fragment, v);
        return;
      // Index 4 and every value outside 0..3, negative ones included, run onEmailSkipClick.
      default:
        VerifyPhoneNumberFragment.onEmailSkipClick(this.fragment, v);
        return;
    }
  }
}
