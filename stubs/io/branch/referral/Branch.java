// Stand-in for the Branch deep-linking SDK (not the real library): there is no Branch service, so a session
// resolves the link it is given itself and answers its callback at once, with no referring object and no error:
// a link on the app's web host gives link properties whose $desktop_url is that link (the app reads its query);
// no link, or another one (the app's own scheme), gives no link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class Branch {
    private static Branch instance;
    private static final String WEB_HOST = "app.example";   // the host of the app's share and info links

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error);
    }

    public static class InitSessionBuilder {
        private BranchUniversalReferralInitListener callback;
        private Uri data;

        InitSessionBuilder() {
        }

        public InitSessionBuilder withCallback(BranchUniversalReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri uri) {
            this.data = uri;
            return this;
        }

        public void init() {
            LinkProperties link = data != null && "https".equals(data.getScheme()) && WEB_HOST.equals(data.getHost())
                    ? new LinkProperties().addControlParameter("$desktop_url", data.toString()) : null;
            if (callback != null) callback.onInitFinished(null, link, null);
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
