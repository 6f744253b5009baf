/*
 * Shows one user's received and made reviews in two swipeable tabs and relays review API results
 * from the default EventBus to those tabs. init reads the user id from the intent, builds the
 * pager and asks the API helper for both review types; swipe-to-refresh repeats that request with
 * its last argument set to true. Each sticky subscriber removes its event, passes the swipe
 * container to DisplayHelper, and reposts a tab-specific sticky event: status 1 carries the
 * response with the success string, while 2 or 3 carry null with the API message. Page and refresh
 * listeners are attached in onResume and detached in onPause.
 */
package obsaro.pc.bralelia.reviews.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.deeplinkdispatch.DeepLink;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.base.presentation.adapter.NormalViewPagerAdapter;
import obsaro.pc.bralelia.databinding.ActivityReviewsBinding;
import obsaro.pc.bralelia.reviews.eventbus.GetBothReviewsTypesApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetMoreMadeReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetMoreReceivedReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetReceivedReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.RefreshBothReviewsTypesApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.RefreshReceivedReviewsApiEvent;
import obsaro.pc.bralelia.reviews.fragments.MadeReviewsFragment;
import obsaro.pc.bralelia.reviews.fragments.ReceivedReviewsFragment;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MadeReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MoreMadeReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MoreReceivedReviewsEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.ReceivedReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.RefreshMadeReviewsEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.RefreshReceivedReviewsEvent;
import obsaro.pc.bralelia.utils.helpers.DisplayHelper;

/**
 * DeepLinkDispatch puts the {EXTRA_USER_ID} path value into the intent extras under that same key,
 * which is the key init reads, so the two names must stay identical.
 */
@DeepLink("bralelia://activity/reviews/{EXTRA_USER_ID}")
public class ReviewsActivity extends BaseActivityKt {

    /**
     * Read once in init and reused by every refresh request; it stays null if the launching intent
     * has no EXTRA_USER_ID extra.
     */
    private String userID;
    /**
     * Assigned in onCreate before init runs, and then used by the page listener, the listener
     * helpers and every subscriber.
     */
    private ActivityReviewsBinding binding;

    /**
     * Held in a field so that onPause removes the very instance that onResume added.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Only the scroll state matters here; this callback and onPageSelected exist only to
        // satisfy the interface.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Pull-to-refresh is enabled only while the pager is idle, so a sideways drag between
            // tabs cannot also start a vertical refresh gesture.
            binding.swipeContainer.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        }
    };

    private void init() {
        userID = getIntent().getStringExtra("EXTRA_USER_ID");
        // Only two fragments are added, so a limit of 2 keeps both of them retained while the
        // other tab is showing.
        binding.viewpager.viewpager.setOffscreenPageLimit(2);
        NormalViewPagerAdapter normalViewPagerAdapter = new NormalViewPagerAdapter(getSupportFragmentManager());
        // Tab order follows the order of addFragment calls: received reviews come first and made
        // reviews second, and both fragments get the same userID.
        normalViewPagerAdapter.addFragment(ReceivedReviewsFragment.newInstance(userID), getString(R.string.received_reviews));
        normalViewPagerAdapter.addFragment(MadeReviewsFragment.newInstance(userID), getString(R.string.made_reviews));
        binding.viewpager.viewpager.setAdapter(normalViewPagerAdapter);
        // The tab layout builds its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        binding.tabs.tabs.setupWithViewPager(binding.viewpager.viewpager);

        // This is the initial load and passes false as the last argument; refreshBothReviews makes
        // the same call with true.
        getApiDataHelper().getBothReviews(true, userID, false);

    }

    private void refreshBothReviews() {
        // Bound as the swipe container's refresh listener, so every pull repeats the initial
        // request for the same userID with the last flag set to true.
        getApiDataHelper().getBothReviews(true, userID, true);
    }

    private void putListeners() {
        binding.viewpager.viewpager.addOnPageChangeListener(onPageChangeListener);
        binding.swipeContainer.setOnRefreshListener(this::refreshBothReviews);
    }

    private void removeListeners() {
        binding.viewpager.viewpager.removeOnPageChangeListener(onPageChangeListener);
        // With the refresh listener cleared, a pull made while the activity is paused triggers no
        // request.
        binding.swipeContainer.setOnRefreshListener(null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_reviews;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init runs, because init reaches the pager and the tabs
        // through it.
        binding = (ActivityReviewsBinding) requireBinding();

        // Clear any pending sticky review API events before loading
        EventBus.getDefault().removeStickyEvent(GetMoreReceivedReviewsApiEvent.class);
        EventBus.getDefault().removeStickyEvent(GetMoreMadeReviewsApiEvent.class);
        EventBus.getDefault().removeStickyEvent(GetReceivedReviewsApiEvent.class);
        EventBus.getDefault().removeStickyEvent(RefreshReceivedReviewsApiEvent.class);
        EventBus.getDefault().removeStickyEvent(GetBothReviewsTypesApiEvent.class);
        EventBus.getDefault().removeStickyEvent(RefreshBothReviewsTypesApiEvent.class);

        // The request starts only after the stale sticky API events are removed, so a leftover
        // result cannot be taken as the answer to this request.
        init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Once the superclass teardown has finished, the API helper receives its own onDestroy
        // call.
        getApiDataHelper().onDestroy();
    }

    @Override
    public boolean supportScrollableToolbar() {
        // Opts this screen into the base activity's scrollable-toolbar behaviour.
        return true;
    }

    /**
     * Subscribed as sticky, so a result posted before this activity subscribed is still delivered.
     * Removing the event first means it is handled once and is not delivered again on a later
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetBothReviewsTypeApiEvent(GetBothReviewsTypesApiEvent getBothReviewsTypesApiEvent) {
        EventBus.getDefault().removeStickyEvent(getBothReviewsTypesApiEvent);
        // Called before the status switch, so the swipe container is adjusted even when the status
        // matches no case.
        DisplayHelper.adjustSwipeToRefreshAfterApiCall(binding.swipeContainer);
        // Fans one result out to both tabs. For example, status 2 with message "m" posts
        // MadeReviewsReadyEvent(null, "m", 2) and ReceivedReviewsReadyEvent(null, "m", 2). A
        // status other than 1, 2 or 3 posts nothing.
        switch (getBothReviewsTypesApiEvent.getStatus()) {
            case 1:
                // On success both ready events get the same response instance and the same success
                // string.
                EventBus.getDefault().postSticky(new MadeReviewsReadyEvent(getBothReviewsTypesApiEvent.getReviewsResponse(), getString(R.string.success), 1));
                EventBus.getDefault().postSticky(new ReceivedReviewsReadyEvent(getBothReviewsTypesApiEvent.getReviewsResponse(), getString(R.string.success), 1));
                break;
            case 2:
                EventBus.getDefault().postSticky(new MadeReviewsReadyEvent(null, getBothReviewsTypesApiEvent.getMessage(), 2));
                EventBus.getDefault().postSticky(new ReceivedReviewsReadyEvent(null, getBothReviewsTypesApiEvent.getMessage(), 2));
                break;
            case 3:
                EventBus.getDefault().postSticky(new MadeReviewsReadyEvent(null, getBothReviewsTypesApiEvent.getMessage(), 3));
                EventBus.getDefault().postSticky(new ReceivedReviewsReadyEvent(null, getBothReviewsTypesApiEvent.getMessage(), 3));
                break;
        }
    }

    /**
     * Handles a paging result for made reviews only and reposts it as one
     * MoreMadeReviewsReadyEvent using the same status mapping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMoreMadeReviewsApiEvent(GetMoreMadeReviewsApiEvent getMoreMadeReviewsApiEvent) {
        EventBus.getDefault().removeStickyEvent(getMoreMadeReviewsApiEvent);
        DisplayHelper.adjustSwipeToRefreshAfterApiCall(binding.swipeContainer);
        switch (getMoreMadeReviewsApiEvent.getStatus()) {
            case 1:
                EventBus.getDefault().postSticky(new MoreMadeReviewsReadyEvent(getMoreMadeReviewsApiEvent.getReviewsResponse(), getString(R.string.success), 1));
                break;
            case 2:
                EventBus.getDefault().postSticky(new MoreMadeReviewsReadyEvent(null, getMoreMadeReviewsApiEvent.getMessage(), 2));
                break;
            case 3:
                EventBus.getDefault().postSticky(new MoreMadeReviewsReadyEvent(null, getMoreMadeReviewsApiEvent.getMessage(), 3));
                break;
        }
    }

    /**
     * Handles a paging result for received reviews only and reposts it as a
     * MoreReceivedReviewsEvent; this is the only mapping whose target type lacks the Ready suffix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMoreReceivedReviewsApiEvent(GetMoreReceivedReviewsApiEvent getMoreReceivedReviewsApiEvent) {
        EventBus.getDefault().removeStickyEvent(getMoreReceivedReviewsApiEvent);
        DisplayHelper.adjustSwipeToRefreshAfterApiCall(binding.swipeContainer);
        switch (getMoreReceivedReviewsApiEvent.getStatus()) {
            case 1:
                EventBus.getDefault().postSticky(new MoreReceivedReviewsEvent(getMoreReceivedReviewsApiEvent.getReviewsResponse(), getString(R.string.success), 1));
                break;
            case 2:
                EventBus.getDefault().postSticky(new MoreReceivedReviewsEvent(null, getMoreReceivedReviewsApiEvent.getMessage(), 2));
                break;
            case 3:
                EventBus.getDefault().postSticky(new MoreReceivedReviewsEvent(null, getMoreReceivedReviewsApiEvent.getMessage(), 3));
                break;
        }
    }

    /**
     * Handles a load of received reviews alone and maps it onto the same ReceivedReviewsReadyEvent
     * type that the combined load posts to the received tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetReceivedReviewsApiEvent(GetReceivedReviewsApiEvent getReceivedReviewsApiEvent) {
        EventBus.getDefault().removeStickyEvent(getReceivedReviewsApiEvent);
        DisplayHelper.adjustSwipeToRefreshAfterApiCall(binding.swipeContainer);
        switch (getReceivedReviewsApiEvent.getStatus()) {
            case 1:
                EventBus.getDefault().postSticky(new ReceivedReviewsReadyEvent(getReceivedReviewsApiEvent.getReviewsResponse(), getString(R.string.success), 1));
                break;
            case 2:
                EventBus.getDefault().postSticky(new ReceivedReviewsReadyEvent(null, getReceivedReviewsApiEvent.getMessage(), 2));
                break;
            case 3:
                EventBus.getDefault().postSticky(new ReceivedReviewsReadyEvent(null, getReceivedReviewsApiEvent.getMessage(), 3));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing the listeners here pairs with putListeners in onResume, so repeated pause and
        // resume cycles never stack duplicate page listeners.
        removeListeners();
    }

    /**
     * Follows the same fan-out as the initial combined load, but posts refresh events to both tabs
     * instead of ready events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshBothReviewsTypesApiEvent(RefreshBothReviewsTypesApiEvent refreshBothReviewsTypesApiEvent) {
        EventBus.getDefault().removeStickyEvent(refreshBothReviewsTypesApiEvent);
        DisplayHelper.adjustSwipeToRefreshAfterApiCall(binding.swipeContainer);
        switch (refreshBothReviewsTypesApiEvent.getStatus()) {
            case 1:
                EventBus.getDefault().postSticky(new RefreshMadeReviewsEvent(refreshBothReviewsTypesApiEvent.getReviewsResponse(), getString(R.string.success), 1));
                EventBus.getDefault().postSticky(new RefreshReceivedReviewsEvent(refreshBothReviewsTypesApiEvent.getReviewsResponse(), getString(R.string.success), 1));
                break;
            case 2:
                EventBus.getDefault().postSticky(new RefreshMadeReviewsEvent(null, refreshBothReviewsTypesApiEvent.getMessage(), 2));
                EventBus.getDefault().postSticky(new RefreshReceivedReviewsEvent(null, refreshBothReviewsTypesApiEvent.getMessage(), 2));
                break;
            case 3:
                EventBus.getDefault().postSticky(new RefreshMadeReviewsEvent(null, refreshBothReviewsTypesApiEvent.getMessage(), 3));
                EventBus.getDefault().postSticky(new RefreshReceivedReviewsEvent(null, refreshBothReviewsTypesApiEvent.getMessage(), 3));
                break;
        }
    }

    /**
     * Handles a refresh of received reviews alone; it posts only to the received tab and leaves
     * the made tab untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshReceivedReviewsApiEvent(RefreshReceivedReviewsApiEvent refreshReceivedReviewsApiEvent) {
        EventBus.getDefault().removeStickyEvent(refreshReceivedReviewsApiEvent);
        DisplayHelper.adjustSwipeToRefreshAfterApiCall(binding.swipeContainer);
        switch (refreshReceivedReviewsApiEvent.getStatus()) {
            case 1:
                EventBus.getDefault().postSticky(new RefreshReceivedReviewsEvent(refreshReceivedReviewsApiEvent.getReviewsResponse(), getString(R.string.success), 1));
                break;
            case 2:
                EventBus.getDefault().postSticky(new RefreshReceivedReviewsEvent(null, refreshReceivedReviewsApiEvent.getMessage(), 2));
                break;
            case 3:
                EventBus.getDefault().postSticky(new RefreshReceivedReviewsEvent(null, refreshReceivedReviewsApiEvent.getMessage(), 3));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached on every resume, including the first one after onCreate, so tab
        // swipes and pull-to-refresh respond only while the activity is in the foreground.
        putListeners();
    }

    @Override
    public int titleRes() {
        // Supplied to the base activity as this screen's title string resource.
        return R.string.reviews;
    }
}
