/*
 * Holds one user's profile, three channel rates and three channel on/off flags, in a shape the
 * Firebase database mapper can read and ObjectBox can store. ObjectBox keys it by objectBoxId,
 * while equals and hashCode use the string id, which @Exclude keeps out of Firebase mapping.
 * Callers refresh a user in place with one of the two updateFrom methods. isTheSameAs tells
 * whether any content field differs.
 */
package obsaro.pc.bralelia.consultations.domain.model;

import com.google.firebase.database.Exclude;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import org.jetbrains.annotations.NotNull;

import obsaro.pc.bralelia.common.presentation.extensions.UtilExtensionsKt;
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity;

/**
 * ObjectBox stores this class; FirebaseUser_ describes its properties and FirebaseUserCursor
 * writes them.
 */
@Entity
public class FirebaseUser {
    /**
     * Local store key: it stays 0 until FirebaseUserCursor.put writes the key the store assigned
     * back into it.
     */
    @Id
    long objectBoxId;
    /**
     * Skipped by the Firebase mapper but still stored by ObjectBox as property "id"; callers fill
     * it through setId or setUserId.
     */
    @Exclude
    String id;

    private float chatRate;
    private float videoRate;
    private float voiceRate;
    private boolean chatEnabled;
    private boolean voiceEnabled;
    private boolean videoEnabled;
    private String braleliaId;
    private String fullName;
    private String picture;
    private String talent;
    private String level;

    /**
     * Argument order differs between groups: the rates come as chat, video, voice, but the flags
     * come as chat, voice, video, so call sites must follow the signature and not the field order.
     */
    public FirebaseUser(float chatRate, float videoRate, float voiceRate, boolean chatEnabled, boolean voiceEnabled, boolean videoEnabled, String braleliaId, String fullName, String picture, String talent, String level) {
        this.chatRate = chatRate;
        this.videoRate = videoRate;
        this.voiceRate = voiceRate;
        this.braleliaId = braleliaId;
        this.fullName = fullName;
        this.picture = picture;
        this.talent = talent;
        this.chatEnabled = chatEnabled;
        this.videoEnabled = videoEnabled;
        this.voiceEnabled = voiceEnabled;
        this.level = level;
    }

    /**
     * Copies identity, name, level, picture and the three rates from the remote record and leaves
     * talent, id and the three flags as they were. A null user gets a fresh one with every channel
     * enabled and level "normal". remoteEntity is dereferenced, so it must not be null.
     */
    public static FirebaseUser updateFrom(FirebaseUser user, CallUserDataEntity remoteEntity) {
        if (user == null) {
            user = new FirebaseUser();
        }
        user.setBraleliaId(remoteEntity.getBraleliaId());
        user.setFullName(remoteEntity.getFullName());
        user.setLevel(remoteEntity.getLevel());
        user.setPicture(remoteEntity.getProfilePicture());
        user.setVoiceRate(remoteEntity.getVoiceRate());
        user.setVideoRate(remoteEntity.getVideoRate());
        user.setChatRate(remoteEntity.getChatRate());
        return user;
    }

    /**
     * Equality rests only on id, so two users with the same id but different names or rates count
     * as equal; isTheSameAs compares the content instead.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof FirebaseUser && id.equals(((FirebaseUser) obj).getId());
    }

    /**
     * Matches equals by hashing only id; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public float getChatRate() {
        return chatRate;
    }

    public String getBraleliaId() {
        return braleliaId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    /**
     * No-argument defaults: every channel is enabled and level is "normal"; the static updateFrom
     * relies on these when it starts from null.
     */
    public FirebaseUser() {
        chatEnabled = true;
        voiceEnabled = true;
        videoEnabled = true;
        level = "normal";
    }

    /**
     * A null level reads as "normal". FirebaseUserCursor.put reads level through this getter, so a
     * null level is stored as "normal".
     */
    public String getLevel() {
        return level == null ? "normal" : level;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Returns the same talent field as getTalent.
     */
    public String getProfession() {
        return talent;
    }

    public String getTalent() {
        return talent;
    }

    public float getVideoRate() {
        return videoRate;
    }

    public float getVoiceRate() {
        return voiceRate;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    /**
     * Reads the raw field, not getLevel, so a null level gives false; the match ignores case, so
     * "Support" also counts.
     */
    public boolean isSupport() {
        return "support".equalsIgnoreCase(level);
    }

    /**
     * Compares all three rates, all three flags and every string field except id, and ignores both
     * keys. user must not be null.
     */
    public Boolean isTheSameAs(FirebaseUser user) {
        return UtilExtensionsKt.safeEquals(braleliaId, user.braleliaId) &&
                UtilExtensionsKt.safeEquals(fullName, user.fullName) &&
                UtilExtensionsKt.safeEquals(picture, user.picture) &&
                UtilExtensionsKt.safeEquals(talent, user.talent) &&
                UtilExtensionsKt.safeEquals(level, user.level) &&
                UtilExtensionsKt.safeEquals(chatRate, user.chatRate) &&
                UtilExtensionsKt.safeEquals(voiceRate, user.voiceRate) &&
                UtilExtensionsKt.safeEquals(videoRate, user.videoRate) &&
                UtilExtensionsKt.safeEquals(chatEnabled, user.chatEnabled) &&
                UtilExtensionsKt.safeEquals(voiceEnabled, user.voiceEnabled) &&
                UtilExtensionsKt.safeEquals(videoEnabled, user.videoEnabled);
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setChatRate(float chatRate) {
        this.chatRate = chatRate;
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

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTalent(String talent) {
        this.talent = talent;
    }

    /**
     * Same effect as setId, but it returns this so the call can be chained.
     */
    public FirebaseUser setUserId(String uid) {
        id = uid;
        return this;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setVideoRate(float videoRate) {
        this.videoRate = videoRate;
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

    public void setVoiceRate(float voiceRate) {
        this.voiceRate = voiceRate;
    }

    /**
     * Copies every content field except talent, and both keys stay untouched. Unlike the static
     * variant, this one also copies the three enabled flags.
     */
    public FirebaseUser updateFrom(@NotNull FirebaseUser entity) {
        this.setChatEnabled(entity.chatEnabled);
        this.setChatRate(entity.chatRate);
        this.setBraleliaId(entity.braleliaId);
        this.setFullName(entity.fullName);
        this.setLevel(entity.level);
        this.setPicture(entity.picture);
        this.setVideoEnabled(entity.videoEnabled);
        this.setVideoRate(entity.videoRate);
        this.setVoiceRate(entity.voiceRate);
        this.setVoiceEnabled(entity.voiceEnabled);
        return this;
    }
}
