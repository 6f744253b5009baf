package obsaro.pc.bralelia.base.module;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;

import obsaro.pc.bralelia.certificates.activities.UserCertificatesActivity;
import obsaro.pc.bralelia.consultations.presentation.activity.ConsultationsActivity;
import obsaro.pc.bralelia.finances.presentation.activity.CoinsActivity;
import obsaro.pc.bralelia.finances.presentation.activity.DepositActivity;
import obsaro.pc.bralelia.finances.presentation.activity.DepositV2Activity;
import obsaro.pc.bralelia.finances.presentation.activity.FinancesActivity;
import obsaro.pc.bralelia.finances.presentation.activity.TransactionsActivity;
import obsaro.pc.bralelia.live.presentation.activity.AdPlayerActivity;
import obsaro.pc.bralelia.live.presentation.activity.AdReferrerActivity;
import obsaro.pc.bralelia.live.presentation.activity.BroadcastActivity;
import obsaro.pc.bralelia.live.presentation.activity.BroadcastDetailsActivity;
import obsaro.pc.bralelia.live.presentation.activity.MainBroadcastsActivity;
import obsaro.pc.bralelia.live.presentation.activity.PlayerBaseActivity;
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity;
import obsaro.pc.bralelia.localization.ChangeLanguageActivity;
import obsaro.pc.bralelia.login.presentation.activity.LoginActivity;
import obsaro.pc.bralelia.main.activities.MainActivity;
import obsaro.pc.bralelia.messaging.presentation.ChatActivity;
import obsaro.pc.bralelia.notification.activities.FragmentHostActivity;
import obsaro.pc.bralelia.profile.presentation.ProfileActivity;
import obsaro.pc.bralelia.reviews.activities.ReviewsActivity;
import obsaro.pc.bralelia.search.presentation.activity.SearchActivityKt;
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt;
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity;
import obsaro.pc.bralelia.userinfo.presentation.AddUserInfoActivity;
import obsaro.pc.bralelia.userinfo.presentation.activity.UpdateUserInfoActivity;
import obsaro.pc.bralelia.verification.presentation.activity.VerificationActivity;
import obsaro.pc.bralelia.voip.video.VideoCallActivity;
import obsaro.pc.bralelia.voip.voice.VoiceCallActivity;

/**
 * Final and built only through its no-argument constructor, so every instance carries the same
 * fixed route list.
 */
public final class AppDeepLinkModuleRegistry extends BaseRegistry {
    public AppDeepLinkModuleRegistry() {super(
         Collections.<DeepLinkEntry>unmodifiableList(
                  Arrays.asList(
                new DeepLinkEntry("bralelia://activity/broadcasts/{broadcastId}/watch/{startPoint}", DeepLinkEntry.Type.CLASS, PlayerBaseActivity.class, null),
                new DeepLinkEntry("bralelia://activity/broadcasts/{broadcastId}/live", DeepLinkEntry.Type.CLASS, BroadcastActivity.class, null),
                new DeepLinkEntry("bralelia://activity/call/video/{userId}", DeepLinkEntry.Type.CLASS, VideoCallActivity.class, null),
                new DeepLinkEntry("bralelia://activity/call/voice/{userId}", DeepLinkEntry.Type.CLASS, VoiceCallActivity.class, null),
                new DeepLinkEntry("bralelia://activity/deposit/{expertId}/{actionType}", DeepLinkEntry.Type.CLASS, DepositV2Activity.class, null),
                new DeepLinkEntry("bralelia://activity/fragment/{EXTRA_TARGET}/{EXTRA_SOURCE}", DeepLinkEntry.Type.CLASS, FragmentHostActivity.class, null),
                new DeepLinkEntry("bralelia://activity/finances/0", DeepLinkEntry.Type.CLASS, FinancesActivity.class, null),
                new DeepLinkEntry("bralelia://activity/live/postBroadcast", DeepLinkEntry.Type.CLASS, PostBroadcastActivity.class, null),
                new DeepLinkEntry("bralelia://activity/adplayer/{adLink}", DeepLinkEntry.Type.CLASS, AdPlayerActivity.class, null),
                new DeepLinkEntry("bralelia://activity/broadcasts/{broadcastId}", DeepLinkEntry.Type.CLASS, BroadcastDetailsActivity.class, null),
                new DeepLinkEntry("bralelia://activity/certificates/{EXTRA_USER_ID}", DeepLinkEntry.Type.CLASS, UserCertificatesActivity.class, null),
                new DeepLinkEntry("bralelia://activity/chat/{EXTRA_USER_ID}", DeepLinkEntry.Type.CLASS, ChatActivity.class, null),
                new DeepLinkEntry("bralelia://activity/coins/{type}", DeepLinkEntry.Type.CLASS, CoinsActivity.class, null),
                new DeepLinkEntry("bralelia://activity/conversations/{EXTRA_NAVIGATION_TAB}", DeepLinkEntry.Type.CLASS, ConsultationsActivity.class, null),
                new DeepLinkEntry("bralelia://activity/logs/{EXTRA_LOG_TYPE}", DeepLinkEntry.Type.CLASS, TransactionsActivity.class, null),
                new DeepLinkEntry("bralelia://activity/profile/{EXTRA_USER_ID}", DeepLinkEntry.Type.CLASS, ProfileActivity.class, null),
                new DeepLinkEntry("bralelia://activity/reviews/{EXTRA_USER_ID}", DeepLinkEntry.Type.CLASS, ReviewsActivity.class, null),
                new DeepLinkEntry("bralelia://activity/adreferrer", DeepLinkEntry.Type.CLASS, AdReferrerActivity.class, null),
                new DeepLinkEntry("bralelia://activity/become-expert", DeepLinkEntry.Type.CLASS, AddUserInfoActivity.class, null),
                new DeepLinkEntry("bralelia://activity/deposit", DeepLinkEntry.Type.CLASS, DepositActivity.class, null),
                new DeepLinkEntry("bralelia://activity/language", DeepLinkEntry.Type.CLASS, ChangeLanguageActivity.class, null),
                new DeepLinkEntry("bralelia://activity/login", DeepLinkEntry.Type.CLASS, LoginActivity.class, null),
                new DeepLinkEntry("bralelia://activity/mainbroadcasts", DeepLinkEntry.Type.CLASS, MainBroadcastsActivity.class, null),
                new DeepLinkEntry("bralelia://activity/main", DeepLinkEntry.Type.CLASS, MainActivity.class, null),
                new DeepLinkEntry("bralelia://activity/settings", DeepLinkEntry.Type.CLASS, SettingsActivityKt.class, null),
                new DeepLinkEntry("bralelia://activity/splash", DeepLinkEntry.Type.CLASS, SplashScreenActivity.class, null),
                new DeepLinkEntry("bralelia://activity/updateUserInfo", DeepLinkEntry.Type.CLASS, UpdateUserInfoActivity.class, null),
                new DeepLinkEntry("bralelia://activity/verification", DeepLinkEntry.Type.CLASS, VerificationActivity.class, null),
                new DeepLinkEntry("bralelia://activity/viewmore", DeepLinkEntry.Type.CLASS, SearchActivityKt.class, null)
        )
    ), Utils.readMatchIndexFromStrings(new String[]{AppDeepLinkModuleRegistry.matchIndex0()})
    ,new String[] {
    });
  }

    /**
     * Its result is the only string given to Utils.readMatchIndexFromStrings, whose output becomes
     * the match index passed to the base constructor.
     */
    private static String matchIndex0() {
        return "" ;
    }
}
