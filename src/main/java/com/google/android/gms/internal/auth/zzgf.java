/*
 * A RandomAccess list kept as an Object array plus a count zzc, with elements only in slots below
 * zzc. Inserts grow the array when it is full and shift the tail with System.arraycopy, and
 * removals shift it back. Every change calls the inherited zza() before touching any field and
 * increments modCount afterwards. zze hands out one shared empty instance, built at class load and
 * passed to zzb(); zzd copies the contents into an array of a chosen capacity.
 */
package com.google.android.gms.internal.auth;

import android.support.v4.media.a_2;

import java.util.Arrays;
import java.util.RandomAccess;

final class zzgf extends zzdq implements RandomAccess {
    private static final zzgf zza = new zzgf(new Object[0], 0);
    private Object[] zzb;
    private int zzc;

    private zzgf(Object[] elements, int count) {
        this.zzb = elements;
        this.zzc = count;
    }

    /**
     * Also rejects index == zzc, since that slot holds no element; get, remove and set all rely on
     * it.
     */
    private final void zzg(int index) {
        if (index < 0 || index >= this.zzc) {
            throw new IndexOutOfBoundsException(zzf(index));
        }
    }

    private final String zzf(int index) {
        return a_2.e(index, this.zzc, "Index:", ", Size:");
    }

    public static zzgf zze() {
        return zza;
    }

    @Override
    public final boolean add(Object element) {
        zza();
        int count = this.zzc;
        Object[] array = this.zzb;
        // When full, the new length is count*3/2+1, so 10 grows to 16 and a zero-length array
        // grows to 1, which only the +1 makes possible.
        if (count == array.length) {
            this.zzb = Arrays.copyOf(array, ((count * 3) / 2) + 1);
        }
        Object[] current = this.zzb;
        int position = this.zzc;
        this.zzc = position + 1;
        current[position] = element;
        this.modCount++;
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        zza();
        // Unlike zzg, index may equal zzc, which appends at the end.
        if (index < 0 || index > this.zzc) {
            throw new IndexOutOfBoundsException(zzf(index));
        }
        Object[] array = this.zzb;
        int count = this.zzc;
        if (count < array.length) {
            // Spare room: move the count-index tail one slot right in place; with count 3 and
            // index 1, two elements shift.
            System.arraycopy(array, index, array, index + 1, count - index);
        } else {
            // No room: copy the head and tail into a new array whose length comes from a_2.c,
            // leaving slot index empty for the new element.
            Object[] grown = new Object[androidx.recyclerview.widget.a_2.c(count, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, index);
            System.arraycopy(this.zzb, index, grown, index + 1, this.zzc - index);
            this.zzb = grown;
        }
        this.zzb[index] = element;
        this.zzc++;
        this.modCount++;
    }

    @Override
    public final Object get(int index) {
        zzg(index);
        return this.zzb[index];
    }

    @Override
    public final Object remove(int index) {
        zza();
        zzg(index);
        Object[] array = this.zzb;
        Object removed = array[index];
        int count = this.zzc;
        // Removing the last element needs no shift; otherwise later elements move left, so count 5
        // and index 1 moves three.
        if (index < count - 1) {
            System.arraycopy(array, index + 1, array, index, (count - index) - 1);
        }
        this.zzc--;
        this.modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        zza();
        zzg(index);
        Object[] array = this.zzb;
        Object previous = array[index];
        array[index] = element;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.zzc;
    }

    @Override
    public final zzey zzd(int capacity) {
        // The copy keeps all zzc elements; a capacity below zzc would drop some, so it is refused.
        if (capacity >= this.zzc) {
            return new zzgf(Arrays.copyOf(this.zzb, capacity), this.zzc);
        }
        throw new IllegalArgumentException();
    }

    static {
        zza.zzb();
    }

    public zzgf() {
        this(new Object[10], 0);
    }
}
