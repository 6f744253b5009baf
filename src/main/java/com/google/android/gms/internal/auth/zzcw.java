/*
 * Flag type whose zza maps text to a Boolean by full-string matching against two patterns on zzcb.
 * A zzc match gives TRUE and is tested first; a zzd match then gives FALSE. Text matching neither
 * is logged as invalid and yields null.
 */
package com.google.android.gms.internal.auth;

import android.support.v4.media.a_2;
import android.util.Log;

import javax.annotation.Nullable;

final class zzcw extends zzdc {
    public zzcw(zzcz flagSource, String name, Boolean defaultValue, boolean ignored) {
        super(flagSource, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    public final Object zza(Object obj) {
        if (zzcb.zzc.matcher((CharSequence) obj).matches()) {
            return Boolean.TRUE;
        }
        if (zzcb.zzd.matcher((CharSequence) obj).matches()) {
            return Boolean.FALSE;
        }
        Log.e("PhenotypeFlag", a_2.w("Invalid boolean value for ", zzc(), ": ").append((String) obj).toString());
        return null;
    }
}
