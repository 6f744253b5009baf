/*
 * Keeps the same float rate and enabled flag as Video, with the same JSON keys, defaults and value
 * equality; the two types are unrelated, so a Voice never equals a Video.
 */
package obsaro.pc.bralelia.vo.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Voice implements Serializable {
    @SerializedName("rate")
    protected float rate;
    @SerializedName("enabled")
    protected boolean enabled;

    public Voice() {
    }

    public Voice(float rate, boolean enabled) {
        this.rate = rate;
        this.enabled = enabled;
    }

    public Voice(boolean enabled) {
        this.rate = 1f;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Voice)) return false;
        Voice voice = (Voice) o;
        return Float.compare(voice.rate, this.rate) == 0 &&
                this.enabled == voice.enabled;
    }

    @Override
    public int hashCode() {
        // Gives the same result as Video's two-step hash. For example, rate 1f has bits
        // 1065353216, 31 times that wraps to -1333788672, and enabled adds 1, giving -1333788671.
        return 31 * Float.floatToIntBits(rate) + (enabled ? 1 : 0);
    }

    public Float getRate() {
        return rate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Voice setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Voice setRate(float rate) {
        this.rate = rate;
        return this;
    }
}
