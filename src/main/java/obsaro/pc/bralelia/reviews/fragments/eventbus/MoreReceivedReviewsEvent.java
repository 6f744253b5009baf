/*
 * Carries a ReviewsResponse plus a message and an int status, and nothing changes them after
 * construction. Because the constructor validates nothing, a null response or message reaches the
 * getters unchanged.
 */
package obsaro.pc.bralelia.reviews.fragments.eventbus;

import obsaro.pc.bralelia.api.responses.ReviewsResponse;

public class MoreReceivedReviewsEvent {

    private String message;
    private int status;
    private ReviewsResponse reviewsResponse;

    public MoreReceivedReviewsEvent(ReviewsResponse reviewsResponse, String message, int status) {
        this.message = message;
        this.status = status;
        this.reviewsResponse = reviewsResponse;
    }

    public String getMessage() {
        return message;
    }

    public ReviewsResponse getReviewsResponse() {
        return reviewsResponse;
    }

    public int getStatus() {
        return status;
    }

}
