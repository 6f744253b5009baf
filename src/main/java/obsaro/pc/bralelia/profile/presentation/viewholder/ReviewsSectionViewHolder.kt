/*
 * Binds a reviews section item to its views: a title, the average rating as text and as a rating
 * bar, a rating count line, an optional show-more button, a grid of reviews and a bar chart of
 * star counts. bindView hands each field of the item to its own private helper, and every helper
 * writes through the single binding made from the item view in the constructor. The chart helper
 * first resolves the theme's primary text color for the axis labels, then styles the chart and
 * sets the data last. The x-axis labels come from an inner formatter that reads resources through
 * the holder's itemView.
 */
package obsaro.pc.bralelia.profile.presentation.viewholder

import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.ValueFormatter

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.ReviewsSectionBinding
import obsaro.pc.bralelia.profile.presentation.model.Review
import obsaro.pc.bralelia.profile.presentation.model.ReviewEntity
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

class ReviewsSectionViewHolder(val parent: View) : BaseViewHolder<ReviewEntity>(parent) {
    private var binding: ReviewsSectionBinding = ReviewsSectionBinding.bind(parent)

    override fun bindView(item: ReviewEntity) {
        bindTitle(item.title)
        bindAverageStars(item.starsAverage)
        bindRatingBar(item.starsAverage)
        bindUsersCount(item.starsCount)
        bindShowMoreButton(item.action)
        bindReviews(item.reviews)
        bindStarsChart(item.barData)
    }

    private fun bindStarsChart(data: BarData) = binding.run {
        val typedValue = TypedValue()
        // Resolving the theme attribute with references followed yields a resource id, which
        // getColor turns into the color used for both axes' text, so the labels follow the current
        // theme.
        itemView.context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
        val color = ContextCompat.getColor(itemView.context, typedValue.resourceId)

        // Bar width is measured in x-axis units, so a width of 1 makes bars whose x values are one
        // apart touch with no gap.
        data.barWidth = 1f

        this.skillRatingChart.apply {
            show()
            setDrawBarShadow(false)
            description.isEnabled = false
            legend.isEnabled = false
            setPinchZoom(false)
            setTouchEnabled(false)
            setDrawValueAboveBar(false)
            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                position = XAxis.XAxisPosition.BOTTOM
                isEnabled = true
                labelCount = 5
                textColor = color
                valueFormatter = XAxisValueFormatter()
            }
            axisLeft.apply {
                isEnabled = false
                textColor = color
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            }
            axisRight.apply {
                isEnabled = false
                setDrawGridLines(false)
                setDrawAxisLine(true)
            }
            // Data is assigned after all styling, so the chart takes its axis and formatter
            // settings with the data.
            this.data = data
        }
    }

    inner class XAxisValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // The float is cut to an Int before formatting with the number string resource, so an
            // x value of 3.7 is formatted as 3, and then a space and a star are appended.
            return String.format(itemView.resources.getString(R.string.number), value.toInt()) + " ★"
        }
    }

    private fun bindAverageStars(starsAverage: Double)  = binding.run {
        // The average is formatted with the float_number string resource, so its precision depends
        // on that pattern.
        val rateStr = String.format(itemView.resources.getString(R.string.float_number), starsAverage)
                rating.text = rateStr
    }

    private fun bindRatingBar(starsAverage: Double) = binding.run {
        ratingBar.rating = starsAverage.toFloat()
    }

    private fun bindReviews(reviews: List<Review>) = binding.run {
        // An empty list leaves the recycler untouched, so it keeps whatever list and layout
        // manager it had before.
        if(reviews.isNotEmpty()){
            val reviewsRecycler = reviewRecycler.apply {
                setGridLayoutManager()
            }
            reviewsRecycler.submitList(reviews)
        }
    }

    private fun bindShowMoreButton(action: ActionButtonState?) = binding.run {
        // Both branches set visibility because a reused holder may still show the button from an
        // earlier item; a null action hides it, and otherwise the button is shown and initialised
        // from the action.
        if(action != null){
            showMore.show()
            showMore.init(action)
        } else {
            showMore.hide()
        }
    }

    private fun bindUsersCount(starsCount: Int) = binding.run {
        // The count is passed as the format argument of the one_rating string resource.
        users.text = itemView.context.getString(R.string.one_rating, starsCount)
    }

    private fun bindTitle(title: String) = binding.run {
        titleTv.text = title
    }

}
