/*
 * Carries a work item and its adapter position, as posted from the holder's delete menu. The
 * position is the one at tap time, so it no longer matches if rows move before the event is
 * handled.
 */
package obsaro.pc.bralelia.certificates.eventbus;

import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;

public class GalleryItemDeleteEvent {
    private UserGalleryWorkItem userGalleryWorkItem;
    private int position;

    public GalleryItemDeleteEvent(UserGalleryWorkItem userGalleryWorkItem, int position) {
        this.userGalleryWorkItem = userGalleryWorkItem;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public UserGalleryWorkItem getUserGalleryWorkItem() {
        return userGalleryWorkItem;
    }
}
