/*
 * Data object for another user's profile, filled by Gson from keys such as _id, full_name and
 * bralelia_id, or through setters. Field initializers and the no-argument constructor give every
 * field except certificates a non-null default: empty strings, an empty list, zero counters and
 * fresh Chat, Video and Voice objects. Keys absent from the JSON keep those defaults. Identity
 * rests on the id alone.
 */
package obsaro.pc.bralelia.vo.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RandomUser {
    private String about;
    /**
     * No default, so this stays null until set or deserialized.
     */
    private List<String> certificates;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("_id")
    private String id;
    @SerializedName("profile_picture")
    private String profilePicture;
    private Chat chat = new Chat();
    private Video video = new Video();
    private Voice voice = new Voice();
    /**
     * created and status start at zero; created has no setter in this class, so after construction
     * only reflection-based deserialization such as Gson's changes it.
     */
    private long created = 0;
    private int status = 0;
    private List<String> languages = new ArrayList();
    @SerializedName("bralelia_id")
    private String braleliaId = "";
    @SerializedName("phone_number")
    private String phoneNumber = "";
    private String level = "";

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Two users are equal when their ids match, whatever else differs; the instanceof test
        // also lets a subclass instance equal a RandomUser.
        return (obj instanceof RandomUser) && this.id.equals(((RandomUser) obj).getId());
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Consistent with equals: the id's hash, or 0 when id is null.
        return this.id == null ? 0 : this.id.hashCode();
    }

    public String getAbout() {
        return this.about;
    }

    public List<String> getCertificates() {
        return this.certificates;
    }

    public Chat getChat() {
        return this.chat;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public long getCreated() {
        return this.created;
    }

    public String getBraleliaId() {
        return this.braleliaId;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getId() {
        return this.id;
    }

    public List<String> getLanguages() {
        return this.languages;
    }

    public String getLevel() {
        // Because level starts as an empty string, this returns normal only once level has been
        // made null, for example by setLevel(null).
        String level = this.level;
        return level == null ? "normal" : level;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getProfilePicture() {
        return this.profilePicture;
    }

    public int getStatus() {
        return this.status;
    }

    public Video getVideo() {
        return this.video;
    }

    public Voice getVoice() {
        return this.voice;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getCertificates; setLanguages behaves the same way.
     */
    public void setCertificates(List<String> certificates) {
        this.certificates = certificates;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBraleliaId(String braleliaId) {
        this.braleliaId = braleliaId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Runs after the field initializers above and sets the string fields that have no initializer
     * to empty strings.
     */
    public RandomUser() {
        this.about = "";
        this.id = "";
        this.countryCode = "";
        this.profilePicture = "";
        this.fullName = "";
    }
}
