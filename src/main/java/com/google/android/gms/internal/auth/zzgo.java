/*
 * A map entry holding its owner zzgu, a Comparable key fixed at construction and a replaceable
 * value. Entries order by key, and equality and hashing follow the Map.Entry rules, so an entry
 * equals any Map.Entry with equal key and value. setValue passes the owner to zzgu.zzi before
 * replacing the value.
 */
package com.google.android.gms.internal.auth;

import java.util.Map;

final class zzgo implements Map.Entry, Comparable {
    final zzgu zza;
    private final Comparable zzb;
    private Object zzc;

    public zzgo(zzgu owner, Comparable key, Object value) {
        this.zza = owner;
        this.zzb = key;
        this.zzc = value;
    }

    /**
     * Null-aware equality: two nulls match, and a null never matches a non-null.
     */
    private static final boolean zzb(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public final Object getKey() {
        return this.zzb;
    }

    @Override
    public final Object getValue() {
        return this.zzc;
    }

    @Override
    public final int compareTo(Object o) {
        // Comparing with anything that is not a zzgo throws ClassCastException, and a null key
        // here throws NullPointerException.
        return this.zzb.compareTo(((zzgo) o).zzb);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        return zzb(this.zzb, entry.getKey()) && zzb(this.zzc, entry.getValue());
    }

    @Override
    public final int hashCode() {
        Comparable key = this.zzb;
        int valueHash = 0;
        // Key hash XOR value hash, with 0 standing in for null, agrees with equals so equal
        // entries hash alike.
        int hashCode = key == null ? 0 : key.hashCode();
        Object value = this.zzc;
        if (value != null) {
            valueHash = value.hashCode();
        }
        return hashCode ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        zzgu.zzi(this.zza);
        Object previous = this.zzc;
        this.zzc = newValue;
        return previous;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.zzb);
        String valueOf2 = String.valueOf(this.zzc);
        // Capacity is both texts plus one for the "=".
        StringBuilder sb = new StringBuilder(valueOf.length() + 1 + valueOf2.length());
        sb.append(valueOf);
        sb.append("=");
        sb.append(valueOf2);
        return sb.toString();
    }

    public final Comparable zza() {
        return this.zzb;
    }
}
