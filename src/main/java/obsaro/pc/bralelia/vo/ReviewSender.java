package obsaro.pc.bralelia.vo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import obsaro.pc.bralelia.R;

public class ReviewSender {
    @SerializedName("full_name")
    private String full_name;
    @SerializedName("_id")
    private String id;
    private String level;
    @SerializedName("profile_picture")
    private String profile_picture;

    public String getFullName() {
        return this.full_name;
    }

    public String getId() {
        return this.id;
    }

    public String getLevel() {
        // A null level reads as normal, but the empty string set by the Context constructor comes
        // back as an empty string.
        String level = this.level;
        return level == null ? "normal" : level;
    }

    public String getProfilePicture() {
        return this.profile_picture;
    }

    public ReviewSender(String id, String profilePicture, String fullName, String level) {
        this.id = id;
        this.profile_picture = profilePicture;
        this.full_name = fullName;
        this.level = level;
    }

    /**
     * The id is left null, picture and level become empty strings, and the name is read from the
     * user_doesnt_exist_anym string resource.
     */
    public ReviewSender(Context context) {
        this.profile_picture = "";
        this.full_name = context.getString(R.string.user_doesnt_exist_anym);
        this.level = "";
    }
}
