/*
 * Gson model for a reviews payload, holding the "reviews" list and the "skip" value.
 */
package obsaro.pc.bralelia.api.responses

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.vo.Review

class ReviewsResponse(
    @field:SerializedName("reviews")
    val reviewList: List<Review>,
    @field:SerializedName("skip")
    var skip: Int
)
