/*
 * Flag event: true makes the made-reviews fragment load more, false the received-reviews fragment.
 */
package obsaro.pc.bralelia.reviews.eventbus;

public class LoadMoreReviews {

    private boolean madeReviews;

    public LoadMoreReviews(boolean madeReviews) {
        this.madeReviews = madeReviews;
    }

    public boolean isMadeReviews() {
        return madeReviews;
    }
}
