/*
 * Carries a reviews response together with a text message and an integer status for EventBus
 * subscribers; all three are set in the constructor and, with no setters, stay as given afterward.
 */
package obsaro.pc.bralelia.reviews.eventbus;

import obsaro.pc.bralelia.api.responses.ReviewsResponse;

public class GetBothReviewsTypesApiEvent {

    private String message;
    private int status;
    private ReviewsResponse reviewsResponse;

    public GetBothReviewsTypesApiEvent(ReviewsResponse reviewsResponse, String message, int status) {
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
