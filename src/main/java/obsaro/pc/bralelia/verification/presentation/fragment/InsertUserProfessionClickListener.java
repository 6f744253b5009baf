/*
 * Routes clicks from up to four InsertUserProfessionFragment views to static handlers in
 * InsertUserProfessionFragment$initViews$1, using a type code set at construction. Each view gets
 * its own instance, and the fragment is handed to the handler.
 */
package obsaro.pc.bralelia.verification.presentation.fragment;

import android.view.View;

public final class InsertUserProfessionClickListener implements View.OnClickListener {
    public final int type;
    public final InsertUserProfessionFragment fragment;

    public InsertUserProfessionClickListener(InsertUserProfessionFragment insertUserProfessionFragment, int type) {
        this.type = type;
        this.fragment = insertUserProfessionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0, 1 and 2 map to the first, second and third handlers; each case returns at once,
        // so none falls through.
        switch (this.type) {
            case 0:
                InsertUserProfessionFragment$initViews$1.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                InsertUserProfessionFragment$initViews$1.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                InsertUserProfessionFragment$initViews$1.onThirdViewClick(this.fragment, view);
                return;
            // Every other code reaches onFourthViewClick, whether 3 or an out-of-range value such
            // as -1 or 7.
            default:
                InsertUserProfessionFragment$initViews$1.onFourthViewClick(this.fragment, view);
                return;
        }
    }
}
