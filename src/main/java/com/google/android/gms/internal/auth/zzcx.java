/*
 * Flag type whose zza parses the stored text with Double.parseDouble, so "1e3" gives 1000.0. On
 * NumberFormatException it logs the bad text with zzc() and returns null.
 */
package com.google.android.gms.internal.auth;

import android.support.v4.media.a_2;
import android.util.Log;

import javax.annotation.Nullable;

final class zzcx extends zzdc {
    public zzcx(zzcz flagSource, String name, Double defaultValue, boolean ignored) {
        super(flagSource, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    public final Object zza(Object obj) {
        try {
            return Double.parseDouble((String) obj);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", a_2.w("Invalid double value for ", zzc(), ": ").append((String) obj).toString());
            return null;
        }
    }
}
