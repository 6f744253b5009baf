/*
 * Bundles a ReviewsResponse, a message and a status into one value that has no setters. The
 * constructor takes them in that order and stores them as given, null included, and only the
 * getters read them back.
 */
package obsaro.pc.bralelia.reviews.fragments.eventbus;

import obsaro.pc.bralelia.api.responses.ReviewsResponse;

public class MoreMadeReviewsReadyEvent {

    private String message;
    private int status;
    private ReviewsResponse reviewsResponse;

    public MoreMadeReviewsReadyEvent(ReviewsResponse reviewsResponse, String message, int status) {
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
