/*
 * Pairs the server's delete response and a status with the GalleryItemDeleteEvent that led to the
 * request, so whoever receives it still has the item and the position the delete was requested
 * for. All three values are set once in the constructor and only read afterwards.
 */
package obsaro.pc.bralelia.certificates.eventbus;

import obsaro.pc.bralelia.certificates.response.DeletePhotoResponse;

public class DeleteGalleryApiEvent {

    private DeletePhotoResponse deletePhotoResponse;
    private int status;
    private GalleryItemDeleteEvent galleryItemDeleteEvent;

    public DeleteGalleryApiEvent(DeletePhotoResponse deletePhotoResponse, GalleryItemDeleteEvent galleryItemDeleteEvent, int status) {
        this.deletePhotoResponse = deletePhotoResponse;
        this.status = status;
        this.galleryItemDeleteEvent = galleryItemDeleteEvent;
    }

    public DeletePhotoResponse getDeletePhotoResponse(){
        return deletePhotoResponse;
    }

    public GalleryItemDeleteEvent getGalleryItemDeleteEvent() {
        return galleryItemDeleteEvent;
    }

    public int getStatus() {
        return status;
    }
}
