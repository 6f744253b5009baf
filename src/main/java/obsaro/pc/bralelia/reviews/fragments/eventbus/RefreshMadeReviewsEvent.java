/*
 * Passes a ReviewsResponse along with a message and an int status. The three values are fixed by
 * the constructor, which accepts nulls without complaint, and are exposed only through getters.
 */
package obsaro.pc.bralelia.reviews.fragments.eventbus;

import obsaro.pc.bralelia.api.responses.ReviewsResponse;

public class RefreshMadeReviewsEvent {

    private String message;
    private int status;
    private ReviewsResponse reviewsResponse;

    public RefreshMadeReviewsEvent(ReviewsResponse reviewsResponse, String message, int status) {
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
