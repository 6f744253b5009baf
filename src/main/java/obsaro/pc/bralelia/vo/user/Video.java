/*
 * Holds a float rate and an enabled flag, mapped to the JSON keys "rate" and "enabled" and
 * compared by value.
 */
package obsaro.pc.bralelia.vo.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable {
    @SerializedName("rate")
    protected float rate;
    @SerializedName("enabled")
    protected boolean enabled;

    public Video() {
    }

    public Video(float rate, boolean enabled) {
        this.rate = rate;
        this.enabled = enabled;
    }

    /**
     * Sets rate to 1, which User uses for its default; the no-arg form used by Gson leaves rate 0
     * and enabled false until JSON fills them.
     */
    public Video(boolean enabled) {
        this.rate = 1f;
        this.enabled = enabled;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
     * floatToIntBits in hashCode, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Video)) return false;
        Video video = (Video) o;
        return Float.compare(video.rate, rate) == 0 &&
                enabled == video.enabled;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(rate);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    /**
     * Boxes the float into a Float; User.copy unboxes it again when it builds new objects.
     */
    public Float getRate() {
        return rate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Both setters return this, so calls can chain.
     */
    public Video setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Video setRate(float rate) {
        this.rate = rate;
        return this;
    }
}
