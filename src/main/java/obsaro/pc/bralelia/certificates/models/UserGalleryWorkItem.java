/*
 * Gallery photo with a remote url, a description and a date. Once setLocalPath is called, the
 * local path takes precedence over the url in both image getters.
 */
package obsaro.pc.bralelia.certificates.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import obsaro.pc.bralelia.common.presentation.extensions.StringKt;

public class UserGalleryWorkItem extends UserGalleryItem implements Serializable {

    @Expose(serialize = false, deserialize = false)
    private String localPath;
    private String url;
    private String description;
    private Long date;

    public UserGalleryWorkItem(String _id, String url, String description, Long date) {
        super(_id);
        this.url = url;
        this.description = description;
        this.date = date;
    }

    public Long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMediumUrlImage() {
        // With no local path, the remote url goes through thumbnailMedium; a local path is
        // returned unchanged.
        return localPath == null ? StringKt.thumbnailMedium(url) : localPath;
    }

    public String getUrl() {
        return localPath == null ? url : localPath;
    }
    @Override
    public int getItemViewType() {
        return 14;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another work item can match, and only by id.
        if(obj instanceof UserGalleryWorkItem){
            return ((UserGalleryWorkItem) obj).getId().equals(this.getId());
        }
        return false;
    }

}
