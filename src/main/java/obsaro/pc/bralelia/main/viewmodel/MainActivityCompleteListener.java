/*
 * Relays a finished task to one of two static MainActivityViewModel handlers, chosen by the kind
 * fixed at construction. A kind of 0 goes to sending the registration token, and any other value
 * goes to registering call invites.
 */
package obsaro.pc.bralelia.main.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainActivityCompleteListener implements OnCompleteListener {
    public final int kind;

    public final MainActivityViewModel model;

    public MainActivityCompleteListener(MainActivityViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind){

            case 0:
                MainActivityViewModel.onSendRegTokenComplete(model, task);
                break;

            default:
                MainActivityViewModel.onRegisterCallInvitesComplete(model, task);
                break;

        }
    }
}
