/*
 * Routes clicks on InsertUserClientsFragment views to two static handlers in
 * InsertUserClientsFragment$initViews$1. It chooses by the type code given at construction and
 * passes the fragment along.
 */
package obsaro.pc.bralelia.verification.presentation.fragment;

import android.view.View;

public final class InsertUserClientsClickListener implements View.OnClickListener {
    public final int type;
    public final InsertUserClientsFragment fragment;

    public InsertUserClientsClickListener(InsertUserClientsFragment insertUserClientsFragment, int type) {
        this.type = type;
        this.fragment = insertUserClientsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 selects onFirstViewClick; all other values select onSecondViewClick.
        if (this.type != 0) {
            InsertUserClientsFragment$initViews$1.onSecondViewClick(this.fragment, view);
        } else {
            InsertUserClientsFragment$initViews$1.onFirstViewClick(this.fragment, view);
        }
    }
}
