/*
 * Byte-array wrapper that limits checked reads to the first length bytes. zza bounds-checks each
 * index, zzb reads without a check, zzd reports the length, and zzc always reports 0.
 */
package com.google.android.gms.internal.auth;

import android.support.v4.media.a_2;

final class zzdy extends zzeb {
    private final int zzc;

    public zzdy(byte[] bytes, int offset, int length) {
        super(bytes);
        zzee.zzi(0, length, bytes.length);
        this.zzc = length;
    }

    @Override
    public final byte zza(int i) {
        int length = this.zzc;
        // OR-ing length - (i + 1) with i is non-negative only when both are non-negative, so one
        // test covers 0 ≤ i < length. With length 4, i = 4 gives -1, and i = -1 stays negative.
        if (((length - (i + 1)) | i) >= 0) {
            return this.zza[i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException(a_2.f(i, "Index < 0: "));
        }
        throw new ArrayIndexOutOfBoundsException(a_2.e(i, length, "Index > length: ", ", "));
    }

    @Override
    public final byte zzb(int i) {
        return this.zza[i];
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final int zzd() {
        return this.zzc;
    }
}
