/*
 * Holds one recent-call record as the Firebase mapper reads it, with amount, timing, status, flags
 * and the other party's user. It is filled either by the no-argument constructor plus setters or
 * by the full constructor. The record key goes to RecentFireBase, and id is a separate field.
 * toRecentCallCellEntity turns the record into a RecentCallEntity and keeps only the fields that
 * class takes.
 */
package obsaro.pc.bralelia.consultations.domain.model;

import obsaro.pc.bralelia.consultations.data.model.RecentCallEntity;

public class RecentCallFireBase extends RecentFireBase {

    private double amount;
    private long date;
    private long duration;
    private String result;
    private String status;
    private String type;
    private String user;
    private long negativeTimestamp;
    private boolean canPoke;
    private boolean visible;
    private String country;
    private String id;

    /**
     * Passes an empty key to RecentFireBase; every field stays at 0, null or false until the
     * setters fill it.
     */
    public RecentCallFireBase() {
        super("");
    }

    public double getAmount() {
        return amount;
    }

    public String getCountry() {
        return country;
    }

    public long getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public long getNegativeTimestamp() {
        return negativeTimestamp;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public boolean isCanPoke() {
        return canPoke;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCanPoke(boolean canPoke) {
        this.canPoke = canPoke;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNegativeTimestamp(long negativeTimestamp) {
        this.negativeTimestamp = negativeTimestamp;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Passes id, date, visible, type, user, amount, status, duration and canPoke in that order.
     * result, negativeTimestamp, country and the key are not carried over.
     */
    public RecentCallEntity toRecentCallCellEntity() {
        return new RecentCallEntity(
                id,
                date,
                visible,
                type,
                user,
                amount,
                status,
                duration,
                canPoke
        );
    }

    /**
     * Sets only the key; every other field keeps its default.
     */
    public RecentCallFireBase(String key) {
        super(key);
    }

    /**
     * The parameter order (id, amount, date, negativeTimestamp, duration, ...) differs from the
     * field order, and key goes to RecentFireBase while id fills this class's own id field.
     */
    public RecentCallFireBase(String id, double amount, long date, long negativeTimestamp, long duration,
                              String result, String status, String type,
                              String user, String key, String country, boolean visible, boolean canPoke) {
        super(key);
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.duration = duration;
        this.result = result;
        this.status = status;
        this.type = type;
        this.user = user;
        this.negativeTimestamp = negativeTimestamp;
        this.canPoke = canPoke;
        this.visible = visible;
        this.country = country;
    }
}
