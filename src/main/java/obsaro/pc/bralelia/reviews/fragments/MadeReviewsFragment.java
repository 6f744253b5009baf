/*
 * Lists, in a RecyclerView, the reviews whose receiver is someone other than the user, filled from
 * EventBus events rather than direct calls. A ready event appends the first filtered batch and a
 * refresh event replaces everything. A LoadMoreReviews with its flag true asks apiDataHelper for
 * the next page from skip, and the page comes back as a MoreMadeReviewsReadyEvent. The skip offset
 * is the state these handlers share, since each successful response overwrites it. onViewCreated
 * must run before any handler or onResume, because binding, userId and reviewAdapter are only set
 * there.
 */
package obsaro.pc.bralelia.reviews.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.adapters.ReviewAdapter;
import obsaro.pc.bralelia.api.responses.ReviewsResponse;
import obsaro.pc.bralelia.base.fragments.BaseFragment;
import obsaro.pc.bralelia.base.presentation.animator.NoDelaySlideInUpAnimator;
import obsaro.pc.bralelia.common.presentation.helpers.Navigator;
import obsaro.pc.bralelia.databinding.FragmentMadeReviewsBinding;
import obsaro.pc.bralelia.reviews.eventbus.LoadMoreReviews;
import obsaro.pc.bralelia.reviews.eventbus.ReviewImageClickEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MadeReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MoreMadeReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.RefreshMadeReviewsEvent;
import obsaro.pc.bralelia.utils.adapterdecoration.BottomPaddingDecorator;
import obsaro.pc.bralelia.utils.helpers.DisplayHelper;
import obsaro.pc.bralelia.vo.Review;

public class MadeReviewsFragment extends BaseFragment {

    private String userId;
    private FragmentMadeReviewsBinding binding;
    private ReviewAdapter reviewAdapter;
    /**
     * Paging offset copied from the last successful response; it starts at 0, and a failed
     * load-more leaves it untouched so the next request asks for the same page again.
     */
    private int skip;

    private void initRecyclerView() {
        // Setup runs once per view, so decorations and animators are not stacked twice on the
        // same RecyclerView.
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.setItemAnimator(new NoDelaySlideInUpAnimator());
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.addItemDecoration(new BottomPaddingDecorator(4));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            reviewAdapter = new ReviewAdapter(binding.recyclerView, true);
            binding.recyclerView.setAdapter(reviewAdapter);
        }
    }

    /**
     * Stores the user id under EXTRA_USER_ID in the argument bundle, which onViewCreated reads
     * back; Android keeps arguments across fragment recreation, so the id survives configuration
     * changes.
     */
    public static MadeReviewsFragment newInstance(String userId) {
        final MadeReviewsFragment fragment = new MadeReviewsFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("EXTRA_USER_ID", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * setLoaded is called before the null check so the adapter leaves its loading state even when
     * a page failed and arrives as null; only a real response advances skip and appends its list
     * as received.
     */
    private void onPostLoadedMore(ReviewsResponse more) {
        reviewAdapter.setLoaded();
        if (more != null) {
            skip = more.getSkip();
            reviewAdapter.addList(more.getReviewList());
        }
    }

    /**
     * Keeps only reviews whose receiver is set and differs from userId: with userId u1 and
     * receivers u1, u2 and null, only the u2 review survives. refreshAll replaces the adapter
     * contents, otherwise the batch is appended; a null response changes neither the list, the
     * empty state nor skip.
     */
    private void refreshList(ReviewsResponse reviewsResponse, boolean refreshAll) {
        final ArrayList<Review> refineList = new ArrayList<>();
        if (reviewsResponse != null) {
            for (Review review : reviewsResponse.getReviewList()) {
                if (review.getReceiver() != null && !review.getReceiver().getId().equals(userId)) {
                    refineList.add(review);
                }
            }
            if (refreshAll) {
                reviewAdapter.refreshAllAdapterItems(refineList);
            } else {
                reviewAdapter.addList(refineList);
            }
            // The empty state is judged on the adapter's total after the update, so appending an
            // empty batch to a filled list keeps the list showing.
            DisplayHelper.toggleEmptyStateLayout(binding.getRoot(), getString(R.string.no_made_reviews), R.drawable.ic_empty_reviews, reviewAdapter.getItemCount() == 0);
            skip = reviewsResponse.getSkip();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_made_reviews;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        apiDataHelper.onDestroy();
    }

    /**
     * Both fragments receive every LoadMoreReviews; only the true flag is handled here, and the
     * request uses the current skip as its starting offset.
     */
    @Subscribe
    public void onLoadMoreReviews(LoadMoreReviews loadMoreReviews) {
        if (loadMoreReviews.isMadeReviews()) {
            apiDataHelper.getMoreReviews(true, userId, "made", skip);
        }
    }

    /**
     * Sticky delivery hands over an event posted before this fragment subscribed; removing it
     * stops a second delivery on later registration. The spinner is hidden for any status, while
     * only status 1 appends the filtered list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMadeReviewReadyEvent(MadeReviewsReadyEvent madeReviewsReadyEvent) {
        EventBus.getDefault().removeStickyEvent(madeReviewsReadyEvent);
        binding.circularProgress.progress.setVisibility(View.GONE);
        if (madeReviewsReadyEvent.getStatus() == 1) {
            refreshList(madeReviewsReadyEvent.getReviewsResponse(), false);
        }
    }

    /**
     * Status 1 appends the page, while 2 and 3 only end the loading state; any other status makes
     * no call, so the adapter is not told that loading finished.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoreMadeReviewsEvent(MoreMadeReviewsReadyEvent moreMadeReviewsReadyEvent) {
        EventBus.getDefault().removeStickyEvent(moreMadeReviewsReadyEvent);
        switch (moreMadeReviewsReadyEvent.getStatus()) {
            case 1:
                onPostLoadedMore(moreMadeReviewsReadyEvent.getReviewsResponse());
                break;
            case 2:
            case 3:
                onPostLoadedMore(null);
                break;
        }
    }

    /**
     * The scroll listener is dropped while paused, and onResume calls supportLoadMore again, so
     * the two calls must stay paired across the lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        reviewAdapter.removeScrollListener();
    }

    /**
     * Unlike the ready event, a successful refresh replaces every item with the newly filtered
     * list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshMadeReviewsEvent(RefreshMadeReviewsEvent refreshMadeReviewsEvent) {
        EventBus.getDefault().removeStickyEvent(refreshMadeReviewsEvent);
        if (refreshMadeReviewsEvent.getStatus() == 1) {
            refreshList(refreshMadeReviewsEvent.getReviewsResponse(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reviewAdapter.supportLoadMore();
    }

    /**
     * Only clicks flagged as made reviews open the user screen here, and the received fragment
     * takes the rest, so one click opens at most one screen; without an attached activity the
     * click is ignored.
     */
    @Subscribe
    public void onReviewImageClickEvent(ReviewImageClickEvent reviewImageClickEvent) {
        if (reviewImageClickEvent.isaMadeReview() && getActivity() != null) {
            Navigator.openUser(getActivity(), "users", reviewImageClickEvent.getUserId(), Boolean.FALSE, false, "reviews");
        }
    }

    /**
     * getArguments() is only non-null when the fragment came from newInstance; initRecyclerView
     * must follow the binding assignment because it reads binding.recyclerView.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (FragmentMadeReviewsBinding) getSuperbinding();
        userId = getArguments().getString("EXTRA_USER_ID");
        initRecyclerView();
    }

    @Override
    public int titleRes() {
        return R.string.reviews;
    }
}
