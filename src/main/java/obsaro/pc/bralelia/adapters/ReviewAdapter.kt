/*
 * A RecyclerView adapter whose list mixes reviews with at most one null loading row. The scroll
 * listener, once supportLoadMore attaches it, appends that row, sets `loading` and posts
 * LoadMoreReviews. The caller then adds the page with addList and calls setLoaded. Until setLoaded
 * runs, no further page is requested.
 */
package obsaro.pc.bralelia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.toDate
import obsaro.pc.bralelia.databinding.LayoutLoadingItemBinding
import obsaro.pc.bralelia.databinding.ReviewsItemBinding
import obsaro.pc.bralelia.reviews.eventbus.LoadMoreReviews
import obsaro.pc.bralelia.reviews.eventbus.ReviewImageClickEvent
import obsaro.pc.bralelia.utils.helpers.DateHelper
import obsaro.pc.bralelia.vo.Review

/**
 * Reviews a user made (shown by their receiver) or received (shown by their sender). A null entry
 * is the loading row at the end while the next page is asked for with LoadMoreReviews.
 */
class ReviewAdapter(private val recyclerView: RecyclerView, private val madeReviews: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val reviews = mutableListOf<Review?>()
    /**
     * Keeps a second request from starting while one is pending; only setLoaded clears it.
     */
    private var loading = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Asks for more when scrolling down within two items of the end.
            if (dy > 0 && !loading && reviews.size > 2 &&
                layoutManager.itemCount <= layoutManager.findLastCompletelyVisibleItemPosition() + 2
            ) {
                loading = true
                // The null is added at the end, so the loading row shows below the last review.
                reviews.add(null)
                notifyItemInserted(reviews.size - 1)
                EventBus.getDefault().post(LoadMoreReviews(madeReviews))
            }
        }
    }

    fun supportLoadMore() = recyclerView.addOnScrollListener(scrollListener)

    fun removeScrollListener() = recyclerView.removeOnScrollListener(scrollListener)

    /**
     * Ends a page request: the loading row goes away.
     */
    fun setLoaded() {
        loading = false
        // Only one null can be present, because `loading` blocks a second insert; the row is found
        // wherever addList has placed items around it.
        val index = reviews.indexOf(null)
        if (index > -1) {
            reviews.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun addList(list: List<Review>?) {
        // A null or empty page changes nothing and sends no notification.
        if (list.isNullOrEmpty()) return
        val size = reviews.size
        reviews.addAll(list)
        // If setLoaded has not run yet, the new items land after the loading row.
        notifyItemRangeInserted(size, list.size)
    }

    fun refreshAllAdapterItems(list: List<Review>) {
        // Drops any loading row too, but leaves the `loading` flag untouched.
        reviews.clear()
        reviews.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = reviews.size

    /**
     * Type 0 is the loading row and type 1 is a review; onCreateViewHolder relies on the same two
     * numbers.
     */
    override fun getItemViewType(position: Int): Int = if (reviews[position] == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            object : RecyclerView.ViewHolder(LayoutLoadingItemBinding.inflate(inflater, parent, false).root) {}
        } else {
            ReviewViewHolder(ReviewsItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind; a non-null entry always has type 1, so the cast
        // holds.
        val review = reviews[position] ?: return
        (holder as ReviewViewHolder).bind(review)
    }

    private inner class ReviewViewHolder(val binding: ReviewsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(review: Review) {
            // If that party is null, the id, name and picture are all null.
            val id = if (madeReviews) review.receiver?.id else review.sender?.id
            val name = if (madeReviews) review.receiver?.fullName else review.sender?.fullName
            val picture = if (madeReviews) review.receiver?.profilePicture else review.sender?.profilePicture
            binding.nameTv.text = name
            binding.reviewTv.text = review.reviewText
            binding.ratingBar.rating = review.rating
            DateHelper.getInstance()
            binding.dateTv.text = review.createdAt.toDate(DateHelper.longDateFormatterWithoutTime)
            binding.profileImage.circleImage(picture.orEmpty())
            binding.profileImage.setOnClickListener(View.OnClickListener {
                // The event carries madeReviews, so its receiver can tell which list was tapped;
                // picture and id may be null.
                EventBus.getDefault().post(ReviewImageClickEvent(madeReviews, picture, id))
            })
        }
    }
}
