/*
 * Holds a reviews response, a message and an integer status handed in through the constructor;
 * subscribers read them through the three getters, and nothing in the class changes them later.
 */
package obsaro.pc.bralelia.reviews.eventbus;

import obsaro.pc.bralelia.api.responses.ReviewsResponse;

public class GetMoreReceivedReviewsApiEvent {

    private String message;
    private int status;
    private ReviewsResponse reviewsResponse;

    public GetMoreReceivedReviewsApiEvent(ReviewsResponse reviewsResponse, String message, int status) {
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
