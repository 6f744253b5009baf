/*
 * Field-less signal that the list needs another page.
 */
package obsaro.pc.bralelia.certificates.eventbus;

public class GetMoreGalleryItemsEvent {
}
