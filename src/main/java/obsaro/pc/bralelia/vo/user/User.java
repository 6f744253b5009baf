/*
 * Holds one user's profile as a Gson-mapped, Java-serializable value, whose field initializers
 * supply defaults for keys missing from JSON when Gson builds it through the no-arg constructor.
 * Instances come from deserialization, from the all-fields constructor, or from the two static
 * copy factories, which either duplicate another User or convert a nullable ExtraData profile into
 * one. Three comparisons cover different field sets: equals and hashCode take the id plus most
 * profile and balance fields, equalsIgnoreCountry drops the two country fields, and
 * basicInfoEquals checks a smaller profile subset. The level string drives getLevel, isGuest and
 * isSupport, and changePhoneNumber is the one method here that also hands the object to
 * SharedPrefsHelper.
 */
package obsaro.pc.bralelia.vo.user;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import obsaro.pc.bralelia.common.presentation.helpers.SpannableUtil;
import obsaro.pc.bralelia.network.model.profile.ExtraData;
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper;

/**
 * Java serialization of a User also writes its Voice, Video and Chat objects, so those types must
 * be Serializable as well; Voice and Video are.
 */
public class User implements Serializable {
    @Expose(serialize = false, deserialize = false)
    private String idpToken = "";
    private double availableCredits = 0.0;
    private double availableBraleliaCoins = 0.0;

    @SerializedName("_id")
    private String id = "";

    @SerializedName(value = "country_code")
    private String countryCode = "";

    @SerializedName("country_name")
    private String countryName = "";

    /**
     * Defaults to "2" rather than empty, so a user from the no-arg constructor, or from JSON
     * without gender_id, still has a gender id.
     */
    @SerializedName("gender_id")
    private String genderId = "2";

    @SerializedName("profile_picture")
    private String profilePicture = "";

    @SerializedName("full_name")
    private String fullName = "";

    @SerializedName("phone_number")
    private String phoneNumber = "";

    private String email = "";
    private String headline = "";
    private long created = 0;
    private float star_average = 0;
    private int star_total = 0;
    /**
     * Starts as an empty mutable list so copy(User) can addAll into it; the constructor and
     * setLanguages replace it with the caller's list reference instead.
     */
    private List<String> languages = new ArrayList<>();
    private Profession profession;
    private String about = "";
    private String fbtoken = "";
    private boolean profileCompleted;

    /**
     * Voice and Video default to enabled with rate 1, so copy(User) can read rates from a source
     * whose JSON left these keys out; an explicit JSON null still replaces them with null.
     */
    @SerializedName("voice")
    private Voice voice = new Voice(true);
    @SerializedName("video")
    private Video video = new Video(true);
    @SerializedName("chat")
    private Chat chat = new Chat(true);

    /**
     * The empty default is neither guest nor support, and getLevel returns it unchanged; only a
     * null level becomes "normal".
     */
    private String level = "";
    private String currency = "";
    private Speciality speciality;
    @SerializedName(value = "bralelia_id")
    private String braleliaId;
    private boolean isExpert;
    private boolean isBroadcaster;
    /**
     * Read from the JSON key consultationRequests and left null when the key is absent, so callers
     * of the getter must null-check it.
     */
    @SerializedName("consultationRequests")
    @Nullable
    private FreeConsultationTimer freeConsultationTimer;
    private int status;
    private boolean completeProfileEligible;
    @SerializedName("personal_clients")
    private PersonalClient personalClients;
    private boolean payForVerified;
    private boolean braleliaVerified;
    private boolean isPremium;

    /**
     * Used by copy(User) and by Gson, so every field initializer above applies before values are
     * overwritten.
     */
    public User() {
    }

    /**
     * Stores the list, nested objects and timer by reference. The double star average is narrowed
     * to float, and the int created widens into the long field. idpToken and fbtoken are not
     * parameters and keep their empty defaults.
     */
    public User(String id, String fullName, String email, String level, String phoneNumber, double startAverage, int starTotal,
                Voice voice, Video video, Chat chat, List<String> languages, String countryCode, String countryName,
                String genderId, Speciality speciality, Profession profession, PersonalClient personalClients, String profilePicture, String about,
                String braleliaId, int created, double availableCredits, double availableBraleliaCoins, boolean profileCompleted,
                boolean isExpert, boolean isPremium, boolean isBroadcaster, FreeConsultationTimer freeConsultationTimer,
                String headline, int status, boolean completeProfileEligible, String currency, boolean payForVerified, boolean braleliaVerified) {
        this.id = id;
        this.profileCompleted = profileCompleted;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.star_average = (float) startAverage;
        this.star_total = starTotal;
        this.voice = voice;
        this.video = video;
        this.chat = chat;
        this.languages = languages;
        this.speciality = speciality;
        this.countryCode = countryCode;
        this.genderId = genderId;
        this.profession = profession;
        this.profilePicture = profilePicture;
        this.about = about;
        this.braleliaId = braleliaId;
        this.fullName = fullName;
        this.countryName = countryName;
        this.created = created;
        this.availableCredits = availableCredits;
        this.availableBraleliaCoins = availableBraleliaCoins;
        this.level = level;
        this.isExpert = isExpert;
        this.isBroadcaster = isBroadcaster;
        this.isPremium = isPremium;
        this.freeConsultationTimer = freeConsultationTimer;
        this.headline = headline;
        this.status = status;
        this.completeProfileEligible=completeProfileEligible;
        this.currency=currency;
        this.personalClients = personalClients;
        this.payForVerified=payForVerified;
        this.braleliaVerified=braleliaVerified;
    }

    /**
     * Private, so only this class can set the rating fields; copy(User) relies on these two
     * setters.
     */
    private void setStar_average(float star_average) {
        this.star_average = star_average;
    }

    private void setStar_total(int star_total) {
        this.star_total = star_total;
    }

    /**
     * Compares nine profile fields with null-safe Objects.equals, but the argument itself must be
     * non-null. Id, phone, country, rates and balances are ignored, so two users that differ only
     * in phoneNumber still return true.
     */
    public boolean basicInfoEquals(User user) {
        return Objects.equals(this.genderId, user.genderId) &&
                Objects.equals(this.profilePicture, user.profilePicture) &&
                Objects.equals(this.fullName, user.fullName) &&
                Objects.equals(this.email, user.email) &&
                Objects.equals(this.languages, user.languages) &&
                Objects.equals(this.about, user.about) &&
                Objects.equals(this.profession, user.profession) &&
                Objects.equals(this.braleliaId, user.braleliaId) &&
                Objects.equals(this.speciality, user.speciality);
    }

    /**
     * Builds a new User through the no-arg constructor and copies most fields one by one. Fields
     * it never sets (headline, currency, speciality, personalClients, status, isPremium,
     * isBroadcaster, completeProfileEligible, payForVerified, braleliaVerified) keep the no-arg
     * defaults.
     */
    public static User copy(User o) {
        User user = new User();
        // Name and about pass through cleanUp, so whenever cleanUp changes either text, the copy
        // no longer equals its source.
        user.setFullName(SpannableUtil.INSTANCE.cleanUp(o.getFullName()));
        user.setId(o.getId());
        user.setEmail(o.getEmail());
        user.setPhoneNumber(o.getPhoneNumber());
        user.setStar_average(o.getStar_average());
        user.setStar_total(o.getStar_total());
        // Fresh Voice, Video and Chat objects mean later rate changes on the copy leave the source
        // untouched. The source's three objects must be non-null, and each Float rate is unboxed
        // here.
        user.setVoice(new Voice(o.getVoice().getRate(), o.getVoice().isEnabled()));
        user.setVideo(new Video(o.getVideo().getRate(), o.getVideo().isEnabled()));
        user.setChat(new Chat(o.getChat().getRate(), o.getChat().isEnabled()));
        // Appends into the copy's own new list, so the two lists stay independent; a null source
        // list makes addAll throw NullPointerException.
        user.getLanguages().addAll(o.getLanguages());
        user.setCountryCode(o.getCountryCode());
        user.setCountryName(o.getCountryName());
        user.setGenderId(o.getGenderId());
        user.setProfilePicture(o.getProfilePicture());
        user.setAbout(SpannableUtil.INSTANCE.cleanUp(o.getAbout()));
        user.setBraleliaId(o.getBraleliaId());
        // Profession, and the timer below, are shared by reference rather than duplicated.
        user.setProfession(o.getProfession());
        user.setCreated(o.getCreated());
        user.setAvailableCredits(o.getAvailableCredits());
        user.setAvailableBraleliaCoins(o.getAvailableBraleliaCoins());
        user.setIdpToken(o.getIdpToken());
        user.setFBToken(o.getFBToken());
        user.setProfileCompleted(o.isProfileCompleted());
        // getLevel turns a null level into "normal", so the copy of a user with a null level gets
        // "normal"; isGuest and isSupport are false in both cases.
        user.setLevel(o.getLevel());
        user.setExpert(o.isExpert());
        user.setFreeConsultationTimer(o.getFreeConsultationTimer());
        Log.d("toktok:", "usercopy isExpert=" + o.isExpert());
        return user;
    }

    /**
     * Returns null for null input; otherwise it passes each ExtraData getter to the all-fields
     * constructor in parameter order. The voice, video and chat getters on extraData must return
     * non-null objects.
     */
    @Nullable
    public static User copy(@Nullable ExtraData extraData) {
        if (extraData == null) return null;
        // Logs the name and expert flag under the "toktok:" tag on every non-null conversion.
        Log.d("toktok:", "extraData.getFull_name=" + extraData.getFull_name() + "ExtraData.isExpert= " + extraData.isExpert());
        // created is always 0 here, so it drops out of getCreated for users built this way; the
        // timer is converted through FreeConsultationTimer.copy.
        return new User(
                extraData.get_id(),
                extraData.getFull_name(),
                extraData.getEmail(),
                extraData.getLevel(),
                extraData.getPhone_number(),
                extraData.getStar_average(),
                extraData.getStar_total(),
                new Voice(extraData.getVoice().getRate(), extraData.getVoice().getEnabled()),
                new Video(extraData.getVideo().getRate(), extraData.getVideo().getEnabled()),
                new Chat(extraData.getChat().getRate(), extraData.getChat().getEnabled()),
                extraData.getLanguages(),
                extraData.getCountry_code(),
                extraData.getCountry_name(),
                extraData.getGender_id(),
                extraData.getSpeciality(),
                extraData.getProfession(),
                extraData.getPersonalClients(),
                extraData.getProfile_picture(),
                extraData.getAbout(),
                extraData.getBralelia_id(),
                0,
                extraData.getAvailableCredits(),
                extraData.getAvailableBraleliaCoins(),
                extraData.getProfileCompleted(),
                extraData.isExpert(),
                extraData.isPremium(),
                extraData.isBroadcaster(),
                FreeConsultationTimer.copy(extraData.getConsultationRequests()),
                extraData.getHeadline(), extraData.getStatus(),
                extraData.getCompleteProfileEligible(),
                extraData.getCurrency(),
                extraData.getPayForVerified(),
                extraData.getBraleliaVerified());

    }

    /**
     * Unlike setPhoneNumber, this also passes the whole object to updateCurrentUser, so every
     * other field of this instance goes along with the new number.
     */
    public void changePhoneNumber(String phone) {
        this.phoneNumber = phone;
        SharedPrefsHelper.getInstance().updateCurrentUser(this);
    }


    /**
     * The negated OR chain is true only when every listed comparison matches. The ratings,
     * created, headline, currency, speciality, personalClients, status, tokens and the premium,
     * broadcaster and verification flags are not compared. Balances use exact double equality, and
     * isExpert is read from the field, so equals writes nothing to the log.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        User user = (User) o;
        return !(!Objects.equals(id, user.id) ||
                !Objects.equals(countryCode, user.countryCode) ||
                !Objects.equals(countryName, user.countryName) ||
                !Objects.equals(genderId, user.genderId) ||
                !Objects.equals(braleliaId, user.braleliaId) ||
                !Objects.equals(profilePicture, user.profilePicture) ||
                !Objects.equals(fullName, user.fullName) ||
                !Objects.equals(phoneNumber, user.phoneNumber) ||
                profileCompleted != user.isProfileCompleted() ||
                isExpert != user.isExpert ||
                !Objects.equals(email, user.email) ||
                !Objects.equals(languages, user.languages) ||
                !Objects.equals(profession, user.profession) ||
                !Objects.equals(about, user.about) ||
                !Objects.equals(voice, user.voice) ||
                !Objects.equals(video, user.video) ||
                !Objects.equals(chat, user.chat) ||
                !Objects.equals(freeConsultationTimer, user.freeConsultationTimer) ||
                !Objects.equals(level, user.level) ||
                availableCredits != user.getAvailableCredits() ||
                availableBraleliaCoins != user.getAvailableBraleliaCoins());
    }

    /**
     * Hashes 14 fields, all of which equals also compares, so equal users always hash alike;
     * leaving out nested objects and balances only makes collisions more likely.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, countryCode, countryName, genderId, braleliaId, profilePicture, fullName,
                phoneNumber, profileCompleted, isExpert, email, languages, about, level);
    }

    /**
     * Compares the same fields as equals except countryCode and countryName, with no type check,
     * so the argument must be a non-null User. For example, two users that differ only in
     * countryName fail equals but pass here.
     */
    public boolean equalsIgnoreCountry(User user) {
        return Objects.equals(id, user.id) &&
                Objects.equals(genderId, user.genderId) &&
                Objects.equals(braleliaId, user.braleliaId) &&
                Objects.equals(profilePicture, user.profilePicture) &&
                Objects.equals(fullName, user.fullName) &&
                Objects.equals(phoneNumber, user.phoneNumber) &&
                profileCompleted == user.isProfileCompleted() &&
                isExpert == user.isExpert &&
                Objects.equals(email, user.email) &&
                Objects.equals(languages, user.languages) &&
                Objects.equals(profession, user.profession) &&
                Objects.equals(about, user.about) &&
                Objects.equals(voice, user.voice) &&
                Objects.equals(video, user.video) &&
                Objects.equals(chat, user.chat) &&
                Objects.equals(level, user.level) &&
                Objects.equals(freeConsultationTimer, user.freeConsultationTimer) &&
                availableCredits == user.getAvailableCredits() &&
                availableBraleliaCoins == user.getAvailableBraleliaCoins();
    }

    public String getAbout() {
        return about;
    }

    public double getAvailableCredits() {
        return availableCredits;
    }

    public double getAvailableBraleliaCoins() {
        return availableBraleliaCoins;
    }

    public Chat getChat() {
        return chat;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public long getCreated() {
        return created;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getFBToken() {
        return fbtoken;
    }

    public String getBraleliaId() {
        return braleliaId;
    }

    @Nullable
    public FreeConsultationTimer getFreeConsultationTimer() {
        return freeConsultationTimer;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGenderId() {
        return genderId;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public String getIdpToken() {
        return idpToken;
    }

    public List<String> getLanguages() {
        return languages;
    }

    /**
     * Maps only null to "normal"; any other value, including the empty default, is returned
     * unchanged.
     */
    public String getLevel() {
        if (level == null)
            return "normal";
        else
            return level;
    }

    @Nullable
    public PersonalClient getPersonalClients() {
        return personalClients;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public Profession getProfession() {
        return profession;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public @Nullable
    Speciality getSpeciality() {
        return speciality;
    }

    public float getStar_average() {
        return star_average;
    }

    public int getStar_total() {
        return star_total;
    }

    public int getStatus() {
        return status;
    }

    public Video getVideo() {
        return video;
    }

    public Voice getVoice() {
        return voice;
    }

    public boolean isBroadcaster() {
        return isBroadcaster;
    }

    public boolean isCompleteProfileEligible() {
        return completeProfileEligible;
    }

    /**
     * Logs on every call; equals and equalsIgnoreCountry read the field directly to avoid this.
     */
    public boolean isExpert() {
        Log.d("toktok:", "User.Java isExpert:" + isExpert);
        return isExpert;
    }

    public boolean isBraleliaVerified(){
        return braleliaVerified;
    }

    /**
     * Matches "guest" exactly and case-sensitively, while isSupport ignores case, so "Guest" is
     * not a guest but "Support" is support. Both return false for null.
     */
    public boolean isGuest() {
        if (level == null)
            return false;
        else
            return level.equals("guest");
    }


    public boolean isPayForVerified(){
        return payForVerified;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isProfileCompleted() {
        return profileCompleted;
    }

    public boolean isSupport() {
        return level != null && level.equalsIgnoreCase("support");
    }


    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * Returns this so balance updates can chain, as in
     * setAvailableCredits(5).setAvailableBraleliaCoins(2).
     */
    public User setAvailableCredits(double availableCredits) {
        this.availableCredits = availableCredits;
        return this;
    }

    public User setAvailableBraleliaCoins(double availableBraleliaCoins) {
        this.availableBraleliaCoins = availableBraleliaCoins;
        return this;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setCompleteProfileEligible(boolean completeProfileEligible) {
        this.completeProfileEligible = completeProfileEligible;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpert(boolean expert) {
        isExpert = expert;
    }

    public void setFBToken(String fbToken) {
        this.fbtoken = fbToken;
    }

    public void setBraleliaId(String braleliaId) {
        this.braleliaId = braleliaId;
    }


    public void setBraleliaVerified(boolean braleliaVerified ){
        this.braleliaVerified = braleliaVerified;
    }

    public void setFreeConsultationTimer(FreeConsultationTimer freeConsultationTimer) {
        this.freeConsultationTimer = freeConsultationTimer;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }


    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdpToken(String idpToken) {
        this.idpToken = idpToken;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this user and in
     * its equals and hashCode.
     */
    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPayForVerified(boolean payForVerified ){
        this.payForVerified = payForVerified;
    }

    public void setPersonalClients(PersonalClient personalClients) {
        this.personalClients = personalClients;
    }

    public void  setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfession(Profession profession) {
        this.profession = profession;
    }

    public void setProfileCompleted(boolean profileCompleted) {
        this.profileCompleted = profileCompleted;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }



    public void setSpeciality(Speciality speciality) {
        this.speciality = speciality;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }
}
