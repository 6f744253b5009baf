/*
 * Request body that Gson serializes with the single work item under the JSON key "item".
 */
package obsaro.pc.bralelia.certificates.request;

import com.google.gson.annotations.SerializedName;

import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;

public class GalleryUploadRequest {

    @SerializedName("item")
    private UserGalleryWorkItem galleryWorkItem;
    public GalleryUploadRequest(UserGalleryWorkItem galleryWorkItem) {
       this.galleryWorkItem = galleryWorkItem;
    }
}
