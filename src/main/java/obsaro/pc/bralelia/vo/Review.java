/*
 * Review record read from JSON with Gson. SerializedName binds keys such as _id and comment to
 * fields, and getRating exposes the rate field. Gson can build an empty instance through the
 * no-argument constructor before filling fields, and the full constructor builds one directly.
 */
package obsaro.pc.bralelia.vo;

import com.google.gson.annotations.SerializedName;

public class Review {
    @SerializedName("_id")
    private String id;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("comment")
    private String reviewText;
    @SerializedName("receiver")
    private ReviewReceiver receiver;
    /**
     * Without an annotation, this field binds to the JSON key rate under Gson's default field
     * naming.
     */
    private float rate;
    @SerializedName("sender")
    private ReviewSender sender;

    public Review() {
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getId() {
        return this.id;
    }

    public float getRating() {
        return this.rate;
    }

    public ReviewReceiver getReceiver() {
        return this.receiver;
    }

    public String getReviewText() {
        return this.reviewText;
    }

    public ReviewSender getSender() {
        return this.sender;
    }

    /**
     * Parameter order differs from field order: createdAt and rate come last.
     */
    public Review(String id, String reviewText, ReviewReceiver receiver, ReviewSender sender, long createdAt, float rate) {
        this.id = id;
        this.reviewText = reviewText;
        this.receiver = receiver;
        this.sender = sender;
        this.createdAt = createdAt;
        this.rate = rate;
    }
}
