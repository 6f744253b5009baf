/*
 * Holds the receiving user of a review, filled by Gson through the SerializedName keys or built
 * directly. getLevel falls back to normal when no level is stored, and a Context-based constructor
 * makes a placeholder for a user who no longer exists.
 */
package obsaro.pc.bralelia.vo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import obsaro.pc.bralelia.R;

public class ReviewReceiver {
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
        // Only null falls back to normal; an empty string, as the placeholder constructor sets, is
        // returned unchanged.
        String level = this.level;
        return level == null ? "normal" : level;
    }

    public String getProfilePicture() {
        return this.profile_picture;
    }

    public ReviewReceiver(String id, String profilePicture, String fullName, String level) {
        this.id = id;
        this.profile_picture = profilePicture;
        this.full_name = fullName;
        this.level = level;
    }

    /**
     * Placeholder receiver whose id stays null, whose picture and level are empty strings and
     * whose name comes from the user_doesnt_exist_anym string resource.
     */
    public ReviewReceiver(Context context) {
        this.profile_picture = "";
        this.full_name = context.getString(R.string.user_doesnt_exist_anym);
        this.level = "";
    }
}
