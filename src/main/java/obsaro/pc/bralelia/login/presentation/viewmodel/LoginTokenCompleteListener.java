/*
 * Relays a finished token sign-in task to one of two view models, keeping the call's token and
 * four flags so the callback can pass them on unchanged. The kind value set at construction picks
 * the target. A kind of 0 goes to LoginViewModel$loginWithCustomToken$1.onTokenComplete with the
 * model cast to LoginViewModel. Any other value goes to the VerifyPhoneNumberViewModel
 * counterpart.
 */
package obsaro.pc.bralelia.login.presentation.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel;

public final class LoginTokenCompleteListener implements OnCompleteListener {
    public final String token;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    /**
     * Held as the base type and cast in onComplete according to kind, so the model passed in must
     * match the kind or the cast throws ClassCastException.
     */
    public final BaseStateViewModel model;
    public final int kind;

    public LoginTokenCompleteListener(BaseStateViewModel model,
                               boolean firstFlag,
                               String token,
                               boolean secondFlag,
                               boolean thirdFlag,
                               boolean fourthFlag, int kind) {
        this.kind = kind;
        this.model = model;
        this.firstFlag = firstFlag;
        this.token = token;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;

    }

    @Override
    public final void onComplete(Task task) {
        // Only 0 is checked here; every other kind, including negative ones, takes the default
        // branch.
        switch (this.kind) {
            case 0:
                LoginViewModel$loginWithCustomToken$1.onTokenComplete((LoginViewModel) this.model,
                                                                      this.firstFlag, this.token,
                                                                      this.secondFlag, this.thirdFlag,
                                                                      this.fourthFlag, task);
                break;

            default:
                VerifyPhoneNumberViewModel$loginWithCustomToken$1$run$1$1.onTokenComplete((VerifyPhoneNumberViewModel) this.model,
                                                                                           this.firstFlag, this.token,
                                                                                           this.secondFlag, this.thirdFlag,
                                                                                           this.fourthFlag, task);
                break;

        }
    }
}
