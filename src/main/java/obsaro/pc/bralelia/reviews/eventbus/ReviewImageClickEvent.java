/*
 * Reports a tapped review image with its picture URL, a user id and whether it came from a made
 * review; the two review fragments use that flag to decide which one navigates.
 */
package obsaro.pc.bralelia.reviews.eventbus;

public class ReviewImageClickEvent {

    private String userId;
    private String picUrl;
    private boolean aMadeReview;

    public ReviewImageClickEvent(boolean aMadeReview, String picUrl, String userId) {
        this.userId = userId;
        this.picUrl = picUrl;
        this.aMadeReview = aMadeReview;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isaMadeReview() {
        return aMadeReview;
    }
}
