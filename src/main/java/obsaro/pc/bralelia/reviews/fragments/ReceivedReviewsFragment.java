/*
 * Lists, in a RecyclerView, the reviews whose receiver is the user, fed only through EventBus
 * handlers. A ready event appends the first filtered batch and a refresh event swaps in a new one.
 * A LoadMoreReviews with its flag false triggers an apiDataHelper request for the "received" kind
 * from skip, and the page returns as a MoreReceivedReviewsEvent. skip is the state these handlers
 * share, since every successful response overwrites it. Because binding, userId and reviewAdapter
 * are assigned in onViewCreated, that method has to run before any handler or onResume touches
 * them.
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
import obsaro.pc.bralelia.databinding.FragmentReceivedReviewsBinding;
import obsaro.pc.bralelia.reviews.eventbus.LoadMoreReviews;
import obsaro.pc.bralelia.reviews.eventbus.ReviewImageClickEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.MoreReceivedReviewsEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.ReceivedReviewsReadyEvent;
import obsaro.pc.bralelia.reviews.fragments.eventbus.RefreshReceivedReviewsEvent;
import obsaro.pc.bralelia.utils.adapterdecoration.BottomPaddingDecorator;
import obsaro.pc.bralelia.utils.helpers.DisplayHelper;
import obsaro.pc.bralelia.vo.Review;

public class ReceivedReviewsFragment extends BaseFragment {

    private String userId;
    private FragmentReceivedReviewsBinding binding;
    private ReviewAdapter reviewAdapter;
    /**
     * Offset for the next page, taken from the latest successful response; as an int it starts at
     * 0, and a failed page leaves it as it was, so the retry requests the same offset.
     */
    private int skip;

    private void initRecyclerView() {
        // Setup runs once per created view, so each RecyclerView gets the padding decoration once.
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.setItemAnimator(new NoDelaySlideInUpAnimator());
            binding.recyclerView.addItemDecoration(new BottomPaddingDecorator(4));
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            reviewAdapter = new ReviewAdapter(binding.recyclerView, false);
            binding.recyclerView.setAdapter(reviewAdapter);
        }
    }

    /**
     * Puts the user id into the argument bundle under EXTRA_USER_ID; onViewCreated reads it back,
     * and Android restores arguments when it recreates the fragment.
     */
    public static ReceivedReviewsFragment newInstance(String userId) {
        final ReceivedReviewsFragment fragment = new ReceivedReviewsFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("EXTRA_USER_ID", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter is marked loaded first, whether or not a page arrived, so a failure passed as
     * null still ends the loading state; a response also moves skip forward and appends its
     * reviews unchanged.
     */
    private void onPostLoadedMore(ReviewsResponse more) {
        reviewAdapter.setLoaded();
        if (more != null) {
            skip = more.getSkip();
            reviewAdapter.addList(more.getReviewList());
        }
    }

    /**
     * Keeps reviews whose receiver is set and equals userId: with userId u1 and receivers u1, u2
     * and null, only the u1 review is kept. refreshAll swaps the whole list, otherwise the batch
     * is appended; for a null response nothing happens, and skip keeps its value.
     */
    private void refreshList(ReviewsResponse reviewsResponse, boolean refreshAll) {
        final ArrayList<Review> refineList = new ArrayList<>();
        if (reviewsResponse != null) {
            for (Review review : reviewsResponse.getReviewList()) {
                if (review.getReceiver() != null && review.getReceiver().getId().equals(userId)) {
                    refineList.add(review);
                }
            }
            if (refreshAll) {
                reviewAdapter.refreshAllAdapterItems(refineList);
            } else {
                reviewAdapter.addList(refineList);
            }
            // The empty-state layout follows the adapter's item count after the change, so it only
            // shows when nothing at all is listed, not merely when this batch was empty.
            DisplayHelper.toggleEmptyStateLayout(binding.getRoot(), getString(R.string.no_received_reviews), R.drawable.ic_empty_reviews, reviewAdapter.getItemCount() == 0);
            skip = reviewsResponse.getSkip();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_received_reviews;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        apiDataHelper.onDestroy();
    }

    /**
     * Every LoadMoreReviews reaches both fragments; a false flag selects this one, and the current
     * skip tells the API where the next page starts.
     */
    @Subscribe
    public void onLoadMoreReviews(LoadMoreReviews loadMoreReviews) {
        if (!loadMoreReviews.isMadeReviews()) {
            apiDataHelper.getMoreReviews(true, userId, "received", skip);
        }
    }

    /**
     * Removing the sticky event on receipt keeps it from being delivered again. Status 1 appends
     * the page, while 2 and 3 only clear the loading state; other values make no call.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoreReceivedReviewsEvent(MoreReceivedReviewsEvent moreReceivedReviewsEvent) {
        EventBus.getDefault().removeStickyEvent(moreReceivedReviewsEvent);
        switch (moreReceivedReviewsEvent.getStatus()) {
            case 1:
                onPostLoadedMore(moreReceivedReviewsEvent.getReviewsResponse());
                break;
            case 2:
            case 3:
                onPostLoadedMore(null);
                break;
        }
    }

    /**
     * Pairs with onResume: the scroll listener is removed here, and supportLoadMore is called
     * again when the fragment resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        reviewAdapter.removeScrollListener();
    }

    /**
     * A sticky subscription still receives an event posted before this fragment registered, and
     * removing it prevents redelivery. The progress view is hidden whatever the status, and only
     * status 1 appends the filtered reviews.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedReviewReadyEvent(ReceivedReviewsReadyEvent receivedReviewsReadyEvent) {
        EventBus.getDefault().removeStickyEvent(receivedReviewsReadyEvent);
        binding.circularProgress.progress.setVisibility(View.GONE);
        if (receivedReviewsReadyEvent.getStatus() == 1) {
            refreshList(receivedReviewsReadyEvent.getReviewsResponse(), false);
        }
    }

    /**
     * A successful refresh replaces the whole adapter list with the filtered batch instead of
     * appending.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshReceivedReviewsEvent(RefreshReceivedReviewsEvent refreshReceivedReviewsEvent) {
        EventBus.getDefault().removeStickyEvent(refreshReceivedReviewsEvent);
        if (refreshReceivedReviewsEvent.getStatus() == 1) {
            refreshList(refreshReceivedReviewsEvent.getReviewsResponse(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reviewAdapter.supportLoadMore();
    }

    /**
     * Handles only clicks not flagged as made reviews, leaving the others to the made fragment so
     * a click never opens the user screen twice; nothing happens without an attached activity.
     */
    @Subscribe
    public void onReviewImageClickEvent(ReviewImageClickEvent reviewImageClickEvent) {
        if (!reviewImageClickEvent.isaMadeReview() && getActivity() != null) {
            Navigator.openUser(getActivity(), "users", reviewImageClickEvent.getUserId(), Boolean.FALSE, false, "reviews");
        }
    }

    /**
     * Assumes creation through newInstance, since getArguments() is otherwise null; binding has to
     * be assigned before initRecyclerView reads binding.recyclerView.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (FragmentReceivedReviewsBinding) getSuperbinding();
        userId = getArguments().getString("EXTRA_USER_ID");
        initRecyclerView();
    }

    @Override
    public int titleRes() {
        return R.string.reviews;
    }
}
