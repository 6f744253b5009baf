/*
 * Base gallery entry that carries only a string id; subclasses override the view type, and
 * equality compares ids through getId.
 */
package obsaro.pc.bralelia.certificates.models;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity;

public class UserGalleryItem extends BaseUiEntity implements Serializable {

    public UserGalleryItem(String _id) {
        super("", 2, true, true, false);
        this._id = _id;
    }

    private String _id;

    @Override
    public boolean isTheSameAs(@NotNull BaseUiEntity other) {
        return true;
    }

    @NotNull
    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Any subclass instance can match, including an item of another subclass with the same id.
        if (obj instanceof UserGalleryItem) {
            // The other item's id is read first, so a null id on obj throws a
            // NullPointerException.
            return ((UserGalleryItem) obj).getId().equals(this.getId());
        }
        return false;
    }

    public String getId() {
        return _id;
    }
}
