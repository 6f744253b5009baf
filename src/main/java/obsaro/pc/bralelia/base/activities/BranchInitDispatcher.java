/*
 * Receives the result of Branch session initialisation and forwards the universal object, the link
 * properties and the error, together with the stored deferred, to a static handler on one of two
 * activities chosen by kind. One listener class thus serves both the deep-link flow and the splash
 * flow.
 */
package obsaro.pc.bralelia.base.activities;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import kotlinx.coroutines.CompletableDeferred;

import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity;

public final class BranchInitDispatcher implements Branch.BranchUniversalReferralInitListener {
    // 0 dispatches to DeepLinkActivity, anything else to SplashScreenActivity
    public final int kind;
    /**
     * Handed to the chosen handler unchanged; this class never completes it itself.
     */
    public final CompletableDeferred deferred;

    /**
     * Argument order differs from field order: the deferred comes first, then the kind value.
     */
    public BranchInitDispatcher(final CompletableDeferred deferred, final int i) {
        this.kind = i;
        this.deferred = deferred;
    }

    @Override
    public final void onInitFinished(final BranchUniversalObject branchUniversalObject, final LinkProperties linkProperties, final BranchError branchError) {
        switch (this.kind) {
            case 0:
                DeepLinkActivity.onBranchLinkResolved(this.deferred, branchUniversalObject, linkProperties, branchError);
                break;
            default:
                SplashScreenActivity.onBranchInit(this.deferred, branchUniversalObject, linkProperties, branchError);
                break;
        }
    }
}
