// Stand-in for the Branch deep-linking SDK (not the real library): there is no Branch service, so
// every session answers its callback at once with no referring object, no link and no error.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class Branch {
    private static Branch instance;

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error);
    }

    public static class InitSessionBuilder {
        private BranchUniversalReferralInitListener callback;

        InitSessionBuilder() {
        }

        public InitSessionBuilder withCallback(BranchUniversalReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri uri) {
            return this;
        }

        public void init() {
            if (callback != null) callback.onInitFinished(null, null, null);
        }
    }

    private Branch() {
    }

    public static void enableLogging() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }
}
