/*
 * Holds a ReviewsResponse with a message and an int status for a receiver to read. The constructor
 * sets all three once, there are no setters, and no argument is checked for null.
 */
package obsaro.pc.bralelia.reviews.fragments.eventbus;

import obsaro.pc.bralelia.api.responses.ReviewsResponse;

public class MadeReviewsReadyEvent {

    private String message;
    private int status;
    private ReviewsResponse reviewsResponse;

    public MadeReviewsReadyEvent(ReviewsResponse reviewsResponse, String message, int status) {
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
