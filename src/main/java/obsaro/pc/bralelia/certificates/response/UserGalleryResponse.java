/*
 * Response wrapping the gallery as a list of work items; getGallery returns that list itself, not
 * a copy.
 */
package obsaro.pc.bralelia.certificates.response;

import java.util.List;

import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;

public class UserGalleryResponse {

    private List<UserGalleryWorkItem> gallery;

    public List<UserGalleryWorkItem> getGallery() {
        return gallery;
    }

    public UserGalleryResponse(List<UserGalleryWorkItem> gallery) {
        this.gallery = gallery;

    }
}
