/*
 * Flag type whose zza parses the stored text as a Long, so "42" gives 42. For text that
 * Long.parseLong rejects, such as "4.2", it logs an error naming zzc() and the text, then returns
 * null.
 */
package com.google.android.gms.internal.auth;

import android.support.v4.media.a_2;
import android.util.Log;

import javax.annotation.Nullable;

final class zzcv extends zzdc {
    public zzcv(zzcz flagSource, String name, Long defaultValue, boolean ignored) {
        super(flagSource, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    public final Object zza(Object obj) {
        try {
            return Long.parseLong((String) obj);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", a_2.w("Invalid long value for ", zzc(), ": ").append((String) obj).toString());
            return null;
        }
    }
}
