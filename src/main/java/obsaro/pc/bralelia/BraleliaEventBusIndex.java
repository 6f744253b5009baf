/*
 * Maps each subscriber class to a fixed table of its event-handler method names, the event type
 * each handler takes and how it is delivered, so that EventBus can find handlers on register
 * without scanning for @Subscribe annotations. The static initializer fills one shared map through
 * putIndex before any lookup can run, and getSubscriberInfo only reads it. EventBus consults this
 * index after it is added to the bus builder, and the lookup is keyed by exact class. Each table
 * entry names a method that must exist on that class with exactly that parameter type, so renaming
 * a handler or changing its event type means changing the matching entry here.
 */
package obsaro.pc.bralelia;

import com.bralelia.voip.sealed.Events;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import obsaro.pc.bralelia.certificates.eventbus.DeleteGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.GalleryItemDeleteEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreGalleryItemsEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.RefreshUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.UploadToGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.UserGalleryWorkItemClickedEvent;
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction;
import obsaro.pc.bralelia.finances.presentation.model.SplitButtonUiEntity;
import obsaro.pc.bralelia.live.presentation.LiveBus;
import obsaro.pc.bralelia.live.presentation.model.NumberTextUiEntity;
import obsaro.pc.bralelia.localization.AppLanguageClickedEvent;
import obsaro.pc.bralelia.network.model.ApiError;
import obsaro.pc.bralelia.network.socket.model.body.PopupData;
import obsaro.pc.bralelia.notification.eventbus.NotificationButtonClickedEvent;
import obsaro.pc.bralelia.notification.eventbus.NotificationItemClickEvent;
import obsaro.pc.bralelia.notification.eventbus.SaveNotificationTipEvent;
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent;
import obsaro.pc.bralelia.profile.presentation.model.CallErrorNotificationPopup;
import obsaro.pc.bralelia.profile.presentation.model.CallPopupNotificationPopup;
import obsaro.pc.bralelia.rating.OpenRatingEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetBothReviewsTypesApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetMoreMadeReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetMoreReceivedReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetReceivedReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.LoadMoreReviews;
import obsaro.pc.bralelia.reviews.eventbus.RefreshBothReviewsTypesApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.RefreshReceivedReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.ReviewImageClickEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MadeReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MoreMadeReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MoreReceivedReviewsEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.ReceivedReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.RefreshMadeReviewsEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.RefreshReceivedReviewsEvent;
import obsaro.pc.bralelia.search.presentation.events.AutoCompleteClick;
import obsaro.pc.bralelia.settings.presentation.activity.ChangePhoneNumberActivity;
import obsaro.pc.bralelia.settings.presentation.viewholder.AvailabilityItemViewHolder;
import obsaro.pc.bralelia.userupdates.eventbus.UpdateUserApiEvent;
import obsaro.pc.bralelia.utils.customviews.ActionButton;
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent;
import obsaro.pc.bralelia.utils.eventbus.NavigateLogoutEvent;
import obsaro.pc.bralelia.utils.eventbus.UploadFileApiEvent;

/**
 * Implements the EventBus index contract: the bus asks it for each class in a subscriber's
 * hierarchy and treats a null answer as "scan this class by reflection instead".
 */
public class BraleliaEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the subscriber's own class object, never by a superclass or interface, so each
     * class that declares handlers needs its own entry.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Filled once during class initialization and only read afterwards.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The boolean true on every entry lets the method finder keep walking to the superclass
        // after this class and look that one up too. Two-argument method entries use the library
        // defaults: the handler runs on the posting thread, with priority 0 and no sticky replay.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.notification.presentation.NotificationsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNotificationItemClickEvent", NotificationItemClickEvent.class),
            new SubscriberMethodInfo("onNotificationButtonClickedEvent", NotificationButtonClickedEvent.class),
            new SubscriberMethodInfo("onSaveNotificationTipEvent", SaveNotificationTipEvent.class),
        }));

        // This entry's handlers are looked up only on BaseActivityKt itself; declaredMethod lookup
        // does not see methods inherited from elsewhere.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeepLinkClickEvent", DeepLinkClickEvent.class),
            new SubscriberMethodInfo("onErrorApi", ApiError.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onPopupData", PopupData.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onCallErrorNotificationPopup", CallErrorNotificationPopup.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onLogoutUserEvent", NavigateLogoutEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onOpenRatingEvent", OpenRatingEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onButtonAction", ItemAction.class),
        }));

        // Subscribes to the nested DepositPaymentMethodClicked type rather than ItemAction, so
        // this fragment receives only that action and not every ItemAction post.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.finances.presentation.fragment.PaymentMethodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDepositPaymentMethodClicked", ItemAction.DepositPaymentMethodClicked.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.consultations.presentation.fragment.RecentConsultationsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRecentViewHoldersAction", ItemAction.class),
        }));

        // Three independent handlers; the finder builds all of them when the fragment registers,
        // and a missing method name for any one of them makes that registration fail with an
        // EventBusException.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.live.presentation.fragment.BroadcastDetailsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
            new SubscriberMethodInfo("onForceRefreshBroadcastDetails", LiveBus.ForceRefreshBroadcastDetails.class),
            new SubscriberMethodInfo("onItemActionClick", ItemAction.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.live.presentation.fragment.MainBroadcastsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemActionClick", ItemAction.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.finances.presentation.fragment.BankDetailsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
        }));

        // ActionButton.ButtonAction and ItemAction are separate event types, so a post of one
        // reaches onButtonAction and the other reaches onItemAction; neither handler sees the
        // other's events unless one type extends the other.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.profile.presentation.ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonAction", ActionButton.ButtonAction.class),
            new SubscriberMethodInfo("onItemAction", ItemAction.class),
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
        }));

        // Mixes delivery modes: the click, delete and load-more requests run on the posting
        // thread, while the two API-result handlers run on the main thread and replay the last
        // sticky result on register. For example, a GetMoreUserGalleryApiEvent posted sticky
        // before this activity registers is handed to onGetMoreUserGalleryApiEvent immediately at
        // registration.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.certificates.activities.UserGalleryDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserGalleryWorkItemClickedEvent", UserGalleryWorkItemClickedEvent.class),
            new SubscriberMethodInfo("onGalleryItemDeleteEvent", GalleryItemDeleteEvent.class),
            new SubscriberMethodInfo("onDeleteGalleryApiEvent", DeleteGalleryApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onLoadMoreGalleryWorkItems", GetMoreGalleryItemsEvent.class),
            new SubscriberMethodInfo("onGetMoreUserGalleryApiEvent", GetMoreUserGalleryApiEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Declares the same three handler names and event types as the NotificationsFragment
        // entry, so while both are registered a single post of one of these events calls both of
        // them.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNotificationItemClickEvent", NotificationItemClickEvent.class),
            new SubscriberMethodInfo("onNotificationButtonClickedEvent", NotificationButtonClickedEvent.class),
            new SubscriberMethodInfo("onSaveNotificationTipEvent", SaveNotificationTipEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.verification.presentation.fragment.InsertUserProfessionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
        }));

        // Sticky delivery on the main thread, so a CallPopupNotificationPopup posted sticky before
        // this activity registers is shown once it registers.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.profile.presentation.ProfileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCallPopupNotificationPopup", CallPopupNotificationPopup.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.live.presentation.fragment.AdReferrerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemActionClick", ItemAction.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.main.activities.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonAction", ActionButton.ButtonAction.class),
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
        }));

        // Two kinds of handlers: LoadMoreReviews and ReviewImageClickEvent arrive on the posting
        // thread, while the three result events arrive on the main thread with sticky replay. The
        // received-reviews fragment further down has the same layout but listens to its own result
        // types, so each tab only reacts to its own data.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.reviews.fragments.MadeReviewsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoadMoreReviews", LoadMoreReviews.class),
            new SubscriberMethodInfo("onReviewImageClickEvent", ReviewImageClickEvent.class),
            new SubscriberMethodInfo("onMadeReviewReadyEvent", MadeReviewsReadyEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onRefreshMadeReviewsEvent", RefreshMadeReviewsEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMoreMadeReviewsEvent", MoreMadeReviewsReadyEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Takes the UI entity class itself as the event, so any post of a SplitButtonUiEntity
        // reaches this fragment while it is registered.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.finances.presentation.fragment.SpecifyMinutesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onValueSplitButtonUiEntityClicked", SplitButtonUiEntity.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.userinfo.presentation.viewmodel.UpdateUserInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
        }));

        // Shares onLoadMoreReviews and onReviewImageClickEvent with MadeReviewsFragment; both
        // fragments get those posts when both are registered, and each handler must sort out
        // whether the event concerns its own tab.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.reviews.fragments.ReceivedReviewsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoadMoreReviews", LoadMoreReviews.class),
            new SubscriberMethodInfo("onReviewImageClickEvent", ReviewImageClickEvent.class),
            new SubscriberMethodInfo("onReceivedReviewReadyEvent", ReceivedReviewsReadyEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onRefreshReceivedReviewsEvent", RefreshReceivedReviewsEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMoreReceivedReviewsEvent", MoreReceivedReviewsEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.localization.ChangeLanguageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLanguageClicked", AppLanguageClickedEvent.class),
        }));

        // The auth-token event type is nested in ChangePhoneNumberActivity but is delivered here,
        // to the fragment, on the posting thread.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.settings.presentation.fragment.ChangePhoneNumberFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
            new SubscriberMethodInfo("onChangePhoneNumberAuthTokenSuccessful", ChangePhoneNumberActivity.ChangePhoneNumberAuthTokenSuccessful.class),
        }));

        // Three sticky main-thread result handlers plus two plain handlers. The
        // GetMoreUserGalleryApiEvent result is also subscribed by UserGalleryDetailsActivity, so a
        // sticky post of it is replayed to whichever of the two registers.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.certificates.activities.UserCertificatesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetUserGalleryApiEvent", GetUserGalleryApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onGetMoreUserGalleryApiEvent", GetMoreUserGalleryApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onRefreshUserGalleryApiEvent", RefreshUserGalleryApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserGalleryWorkItemClickedEvent", UserGalleryWorkItemClickedEvent.class),
            new SubscriberMethodInfo("onLoadMoreGalleryWorkItems", GetMoreGalleryItemsEvent.class),
        }));

        // Lists only onItemAction declared on this base fragment; when a subclass registers, the
        // finder reaches this entry while walking up the class hierarchy, so subclasses get this
        // handler without repeating it.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemAction", ItemAction.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.search.presentation.fragment.SearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAutoCompleteClick", AutoCompleteClick.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.login.presentation.fragment.LoginFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
        }));

        // Both upload results are sticky on the main thread, so a result posted while the activity
        // is not registered, for example during a configuration change, is delivered when it
        // registers again.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.certificates.activities.CertificatesPhotoUploadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUploadFileApiEvent", UploadFileApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUploadToGalleryApiEvent", UploadToGalleryApiEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.verification.presentation.fragment.InsertUserClientsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
        }));

        // Three distinct nested event types from the availability view holder, one per handler, so
        // start-time, end-time and check changes never reach the wrong method.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.settings.presentation.fragment.AvailabilityFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAvailabilityItemStartTimeClicked", AvailabilityItemViewHolder.AvailabilityItemStartTimeClicked.class),
            new SubscriberMethodInfo("onAvailabilityItemEndTimeClicked", AvailabilityItemViewHolder.AvailabilityItemEndTimeClicked.class),
            new SubscriberMethodInfo("onAvailabilityItemCheckedChanged", AvailabilityItemViewHolder.AvailabilityItemCheckedChanged.class),
        }));

        // The three-argument form sets only the thread mode: MAIN delivery, default priority 0,
        // not sticky, so a missed call posted while this activity is not registered is not
        // replayed.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.voip.VoipActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMissedCall", Events.MissedCall.class, ThreadMode.MAIN),
        }));

        // Named onButtonAction like the ProfileFragment handler, but this one takes ItemAction,
        // not ActionButton.ButtonAction; the finder matches on both name and parameter type.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.finances.presentation.fragment.FinancesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onButtonAction", ItemAction.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.finances.presentation.fragment.ConvertBraleliaCoinsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListBottomSheetEvent", ListBottomSheetEvent.class),
        }));

        // Subscribes only to the nested WithdrawalSolutionClicked type, narrower than the
        // ItemAction handlers elsewhere.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.finances.presentation.fragment.WithdrawalSolutionsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWithdrawalSolutionClicked", ItemAction.WithdrawalSolutionClicked.class),
        }));

        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.finances.presentation.fragment.CoinsOfferFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemActionClick", ItemAction.class),
        }));

        // Plain posting-thread handler; a FinishBroadcastDetailsActivity post reaches only an
        // instance that is registered at the time it is posted.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.live.presentation.activity.BroadcastDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFinishBroadcastDetailsActivity", LiveBus.FinishBroadcastDetailsActivity.class),
        }));

        // Six sticky main-thread handlers, one per API result type; results for both tabs land
        // here first, and the per-tab ready events are subscribed separately by the two review
        // fragments.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.reviews.activities.ReviewsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetBothReviewsTypeApiEvent", GetBothReviewsTypesApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onRefreshBothReviewsTypesApiEvent", RefreshBothReviewsTypesApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onGetReceivedReviewsApiEvent", GetReceivedReviewsApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onRefreshReceivedReviewsApiEvent", RefreshReceivedReviewsApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onGetMoreMadeReviewsApiEvent", GetMoreMadeReviewsApiEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onGetMoreReceivedReviewsApiEvent", GetMoreReceivedReviewsApiEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky main-thread handler, so the last UpdateUserApiEvent posted with postSticky is
        // handed over as soon as this fragment registers.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.userupdates.fragments.ProfileRatesSettingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateUserApiEvent", UpdateUserApiEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Like SpecifyMinutesFragment, subscribes to a UI entity class, so any NumberTextUiEntity
        // post reaches this fragment while it is registered.
        putIndex(new SimpleSubscriberInfo(obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastCostFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onValueNumberTextUiEntityClicked", NumberTextUiEntity.class),
        }));

    }

    /**
     * Keys by the class carried inside the info itself, so the map key and the entry can never
     * disagree.
     */
    private static void putIndex(SubscriberInfo info) {
        // A second entry for the same class would replace the first; each class appears once in
        // the table above.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by the method finder once for each class level while it walks a subscriber's
     * hierarchy, with the exact runtime class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup only: a subclass without its own entry gets null here, and the
        // library then falls back to reflection for that level before moving on to the superclass.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Null means the class is not listed; EventBus then scans that class itself instead of
        // failing, unless the bus was built with strict method verification.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
