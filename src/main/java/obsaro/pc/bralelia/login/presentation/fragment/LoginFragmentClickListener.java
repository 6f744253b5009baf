/*
 * Routes a click to the cancel or next handler held by LoginFragment$initViews$1, passing the
 * fragment captured at construction and the clicked view.
 */
package obsaro.pc.bralelia.login.presentation.fragment;

import android.view.View;

// Shared click listener; handlerIndex selects which handler runs.
public final class LoginFragmentClickListener implements View.OnClickListener {

  public final int handlerIndex;

  public final LoginFragment fragment;

  public LoginFragmentClickListener(final LoginFragment fragment, final int handlerIndex) {
    this.handlerIndex = handlerIndex;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    switch (this.handlerIndex) {
      case 0:
        LoginFragment$initViews$1.onCancelClick(this.fragment, v);
        return;
      // Any index other than 0 runs onNextClick.
      default:
        LoginFragment$initViews$1.onNextClick(this.fragment, v);
        return;
    }
  }
}
