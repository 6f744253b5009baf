/*
 * Bundles a ReviewsResponse, a text message and a numeric status into one event; the constructor
 * fills the private fields, response first, and getters are the only access afterward.
 */
package obsaro.pc.bralelia.reviews.eventbus;

import obsaro.pc.bralelia.api.responses.ReviewsResponse;

public class RefreshReceivedReviewsApiEvent {

    private String message;
    private int status;
    private ReviewsResponse reviewsResponse;

    public RefreshReceivedReviewsApiEvent(ReviewsResponse reviewsResponse, String message, int status) {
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
