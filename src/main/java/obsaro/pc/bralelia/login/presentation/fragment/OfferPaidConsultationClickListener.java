/*
 * Routes a click to onSkipClicked or onNextClicked on OfferPaidConsultationFragment.Companion,
 * passing the fragment, the Bundle captured at construction and the clicked view.
 */
package obsaro.pc.bralelia.login.presentation.fragment;

import android.os.Bundle;
import android.view.View;

// Shared click listener; handlerIndex selects which handler runs.
public final class OfferPaidConsultationClickListener implements View.OnClickListener {

  public final int handlerIndex;

  public final OfferPaidConsultationFragment fragment;

  /**
   * Handed unchanged to both handlers; the listener itself never reads it.
   */
  public final Bundle arguments;

  public OfferPaidConsultationClickListener(final OfferPaidConsultationFragment fragment,
      final Bundle arguments, final int handlerIndex) {
    this.handlerIndex = handlerIndex;
    this.fragment = fragment;
    this.arguments = arguments;
  }

  @Override
  public final void onClick(final View v) {
    switch (this.handlerIndex) {
      case 0:
        OfferPaidConsultationFragment.Companion.onSkipClicked(this.fragment, this.arguments, v);
        return;
      // Any index other than 0 runs onNextClicked.
      default:
        OfferPaidConsultationFragment.Companion.onNextClicked(this.fragment, this.arguments, v);
        return;
    }
  }
}
