/*
 * Routes a click to one of the ExpertSuccessFragment handlers, chosen by the kind number fixed at
 * construction, so one listener class serves several views of that fragment.
 */
package obsaro.pc.bralelia.main.fragments;

import android.view.View;

public final class ExpertSuccessClickListener implements View.OnClickListener {
    public final int kind;
    public final ExpertSuccessFragment fragment;

    public ExpertSuccessClickListener(ExpertSuccessFragment fragment,int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 7 each map to their own handler, in this order: back, dismiss dialog, go
        // home, no service, free service, buy coins, coupon, set free service.
        switch (this.kind){

            case 0:
                ExpertSuccessFragment.onBackClick(fragment,view);
                break;

            case 1:
                ExpertSuccessFragment.onDismissDialogClick(fragment,view);
                break;

            case 2:
                ExpertSuccessFragment.onGoHomeClick(fragment,view);
                break;

            case 3:
                ExpertSuccessFragment.onNoServiceClick(fragment,view);
                break;

            case 4:
                ExpertSuccessFragment.onFreeServiceClick(fragment,view);
                break;

            case 5:
                ExpertSuccessFragment.onBuyCoinsClick(fragment,view);
                break;

            case 6:
                ExpertSuccessFragment.onCouponClick(fragment,view);
                break;

            case 7:
                ExpertSuccessFragment.onSetFreeServiceClick(fragment,view);
                break;

            // Any kind above 7 or below 0 lands here.
            default:
                ExpertSuccessFragment.onSetFreeServiceFallbackClick(fragment,view);
                break;

        }
    }
}
