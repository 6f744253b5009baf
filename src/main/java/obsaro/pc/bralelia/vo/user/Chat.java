/*
 * Serializable chat settings with an enabled flag and a float rate, mapped from JSON by Gson.
 * Equality and hashing use both fields, and the setters return this so calls can be chained.
 */
package obsaro.pc.bralelia.vo.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Chat implements Serializable {
    @SerializedName("enabled")
    protected boolean enabled;
    @SerializedName("rate")
    protected float rate;

    public Chat() {
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Chat)) {
            return false;
        }
        Chat chat = (Chat) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // floatToIntBits in hashCode.
        return Float.compare(chat.rate, this.rate) == 0 && this.enabled == chat.enabled;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The product may overflow and wrap: rate 1.0f (bits 1065353216) with enabled true gives
        // -1333788672 + 1 = -1333788671.
        return (Float.floatToIntBits(this.rate) * 31) + (this.enabled ? 1 : 0);
    }

    public float getRate() {
        return this.rate;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Chat setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Chat setRate(float rate) {
        this.rate = rate;
        return this;
    }

    public Chat(float rate, boolean enabled) {
        this.rate = rate;
        this.enabled = enabled;
    }

    public Chat(boolean enabled) {
        this.rate = 0.0f;
        this.enabled = enabled;
    }
}
