/*
 * Holds an error body as parsed by Gson: a code, a message, an expiry value and optional popup
 * data.
 */
package obsaro.pc.bralelia.network.model;

import com.google.gson.annotations.SerializedName;

import obsaro.pc.bralelia.network.socket.model.body.PopupData;

public class ApiError {
    private int code;
    private String message;
    private long expiry;

    /**
     * The JSON key is popupData while the field is named popup; the other fields use their own
     * names as keys.
     */
    @SerializedName("popupData")
    private PopupData popup;


    public int getCode() {
        return code;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getMessage() {
        return message;
    }

    public PopupData getPopupData() {
        return popup;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopup(PopupData popupData) {
        this.popup = popupData;
    }
}
