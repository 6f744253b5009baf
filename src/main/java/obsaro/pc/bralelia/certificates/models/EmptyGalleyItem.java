/*
 * Gallery entry with the fixed id "empty" and a view type of its own.
 */
package obsaro.pc.bralelia.certificates.models;

public class EmptyGalleyItem extends UserGalleryItem {

    public EmptyGalleyItem() {
        super("empty");
    }

    @Override
    public int getItemViewType() {
        return 15;
    }
}
