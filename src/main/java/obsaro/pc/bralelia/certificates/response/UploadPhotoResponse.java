/*
 * Upload response that pairs a message with a work item; both are fixed at construction and
 * exposed through getters only.
 */
package obsaro.pc.bralelia.certificates.response;

import com.google.gson.annotations.SerializedName;

import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;

public class UploadPhotoResponse {
    private String message ;

    public String getMessage() {
        return message;
    }

    public UserGalleryWorkItem getUserGalleryWorkItem() {
        return userGalleryWorkItem;
    }

    /**
     * Gson reads this from the JSON key "item", the same key the upload request writes.
     */
    @SerializedName("item")
    private UserGalleryWorkItem userGalleryWorkItem ;

    public UploadPhotoResponse(String message, UserGalleryWorkItem userGalleryWorkItem) {
        this.message = message;
        this.userGalleryWorkItem = userGalleryWorkItem;
    }
}
