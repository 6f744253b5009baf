package obsaro.pc.bralelia.network.model.component

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.common.presentation.extensions.toColorInt
import obsaro.pc.bralelia.profile.domain.model.ReviewDomainModel
import obsaro.pc.bralelia.profile.domain.model.ReviewSenderDomainModel
import obsaro.pc.bralelia.profile.domain.model.ReviewsDomainModel
import obsaro.pc.bralelia.profile.domain.model.ReviewsListDomainEntity

class ReviewsComponent(
    title: String?,
    spanSize: Int?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    val textSize: String?,
    val data: ReviewsListDataModel
) : BaseDataEntity<ReviewsListDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    data class SenderDataModel(
        val _id: String,
        val country_code: String,
        val bralelia_id: String,
        val full_name: String,
        val level: String?,
        val profile_picture: String,
        val star_average: Double,
        val star_total: Int,
        val talent: String,
    ) {

        /**
         * `country_code`, `bralelia_id` and `talent` are not passed on to the domain model.
         */
        fun toDomainModel() = ReviewSenderDomainModel(
            _id = _id,
            full_name = full_name,
            level = level,
            profile_picture = profile_picture,
            star_average = star_average,
            star_total = star_total
        )

    }

    data class ReviewDataModel(
        val _id: String,
        val comment: String,
        val rate: Float,
        val sender: SenderDataModel,
        val createdAt: Long
    ) {

        /**
         * Arguments are passed by position, so their order must match the ReviewDomainModel
         * constructor.
         */
        fun toDomainModel() = ReviewDomainModel(
            _id, comment, rate, sender.toDomainModel(),
            createdAt
        )
    }

    data class ReviewsListDataModel(
        val reviews: List<ReviewDataModel>,
        val showMore: Boolean,
        val starsAverage: Double,
        val starsChart: List<StarsChartDataModel>,
        val starsCount: Int,
        val fullWidth: Boolean?,
        val fullHeight: Boolean?
    ) {

        fun toDomainModel() = ReviewsDomainModel(
            reviewModels = reviews.map {
                it.toDomainModel()
            },
            showMore = showMore,
            starsAverage = starsAverage,
            starsCount = starsCount,
            fullWidth = fullWidth ?: false,
            fullHeight = fullHeight ?: false
        )
    }

    data class StarsChartDataModel(
        val x: Float,
        val y: Float
    )

    override fun toDomainEntity(): ReviewsListDomainEntity {
        /**
         * Each chart point becomes one bar, so a point (5, 12) is drawn as a bar at x 5 with
         * height 12.
         */
        val entries = data.starsChart.map {
            BarEntry(it.x, it.y)
        }

        val values = BarDataSet(entries, "")
        /**
         * The bars take these colors by entry index, so five points get one color each and a sixth
         * point would reuse the first color.
         */
        values.setColors(
            "#d36259".toColorInt(),
            "#ef7e14".toColorInt(),
            "#ffc105".toColorInt(),
            "#bfd047".toColorInt(),
            "#0e9d58".toColorInt()
        )

        values.iconsOffset

        /**
         * Hides the number labels drawn above each bar.
         */
        values.setDrawValues(false)

        val data = BarData(values)

        /**
         * The local data shadows the property, so this.data is needed to reach the review payload.
         * A null title becomes an empty string.
         */
        return ReviewsListDomainEntity(
            title = title.orEmpty(),
            spanSize = spanSize.thisOrDefaultSpan,
            value = this.data.toDomainModel(),
            barData = data

        )
    }
}
