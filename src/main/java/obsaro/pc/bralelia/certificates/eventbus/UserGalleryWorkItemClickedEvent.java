/*
 * Posted when a gallery image is tapped. It carries the tapped work item, the image view that was
 * shown and the row position read at tap time, so the receiver gets both the data and the view.
 */
package obsaro.pc.bralelia.certificates.eventbus;

import androidx.appcompat.widget.AppCompatImageView;

import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;

public class UserGalleryWorkItemClickedEvent  {
    private UserGalleryWorkItem userGalleryWorkItem;
    private int position;
    private AppCompatImageView imageView;

    /**
     * The image view comes before the position here, unlike the field order.
     */
    public UserGalleryWorkItemClickedEvent(UserGalleryWorkItem userGalleryWorkItem, AppCompatImageView imageView, int position) {
        this.userGalleryWorkItem = userGalleryWorkItem;
        this.imageView = imageView;
        this.position = position;
    }

    public AppCompatImageView getImageView() {
        return imageView;
    }

    public int getPosition() {
        return position;
    }

    public UserGalleryWorkItem getUserGalleryWorkItem() {
        return userGalleryWorkItem;
    }
}
