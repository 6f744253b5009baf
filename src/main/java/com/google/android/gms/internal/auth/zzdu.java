/*
 * List of primitive booleans backed by an array whose first zzc slots hold the elements; slots
 * past that are ignored by reads, hashing and equality. Indexed reads and writes go through zzg's
 * bounds check, and every mutator calls zza() before it changes anything. Removals, indexed
 * inserts and addAll bump modCount. Appends and inserts replace the array when it is full. addAll
 * copies directly when the other collection is the same type, and zzd copies the elements into a
 * fresh array of a chosen capacity.
 */
package com.google.android.gms.internal.auth;

import android.support.v4.media.a_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class zzdu extends zzdq implements RandomAccess, zzey, zzgd {
    /**
     * One shared instance with a zero-length array, built once when the class loads, after which
     * zzb() is called on it.
     */
    private static final zzdu zza;
    /**
     * Backing array; its length is the capacity, and zzc never exceeds it.
     */
    private boolean[] zzb;
    private int zzc;

    static {
        zzdu booleanArrayList = new zzdu(new boolean[0], 0);
        zza = booleanArrayList;
        booleanArrayList.zzb();
    }

    /**
     * Starts empty with room for 10 values before the first reallocation.
     */
    public zzdu() {
        this(new boolean[10], 0);
    }

    private zzdu(boolean[] values, int size) {
        this.zzb = values;
        this.zzc = size;
    }

    @Override
    public final Object get(int i) {
        zzg(i);
        return this.zzb[i];
    }

    /**
     * Folds only the first zzc values, starting from 1 and multiplying by 31 at each step, so two
     * lists with equal contents hash alike regardless of spare capacity.
     */
    @Override
    public final int hashCode() {
        int hash = 1;
        for (int index = 0; index < this.zzc; index++) {
            hash = (hash * 31) + zzez.zza(this.zzb[index]);
        }
        return hash;
    }

    /**
     * Moves the tail that starts at toIndex down to fromIndex and shrinks the size by the gap.
     * Example: size 5, range 1 to 3 copies elements 3 and 4 into slots 1 and 2, and the size
     * becomes 3.
     */
    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        zza();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        boolean[] values = this.zzb;
        System.arraycopy(values, toIndex, values, fromIndex, this.zzc - toIndex);
        this.zzc -= toIndex - fromIndex;
        modCount++;
    }

    /**
     * Against another list of this type, compares sizes and then values one by one. Any other
     * object falls back to the superclass comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzdu)) {
            return super.equals(obj);
        }
        zzdu booleanArrayList = (zzdu) obj;
        if (this.zzc != booleanArrayList.zzc) {
            return false;
        }
        boolean[] otherValues = booleanArrayList.zzb;
        for (int i = 0; i < this.zzc; i++) {
            if (this.zzb[i] != otherValues[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Valid indices run from 0 to size - 1; the message is built by zzf.
     */
    private final void zzg(int i) {
        if (i < 0 || i >= this.zzc) {
            throw new IndexOutOfBoundsException(zzf(i));
        }
    }

    private final String zzf(int i) {
        return a_2.e(i, this.zzc, "Index:", ", Size:");
    }

    @Override
    public final boolean addAll(Collection collection) {
        zza();
        zzez.zze(collection);
        if (!(collection instanceof zzdu)) {
            return super.addAll(collection);
        }
        zzdu booleanArrayList = (zzdu) collection;
        int otherSize = booleanArrayList.zzc;
        if (otherSize == 0) {
            return false;
        }
        int size = this.zzc;
        // Rejects a sum that would overflow int before it can wrap negative. For example, size
        // Integer.MAX_VALUE - 5 plus 10 more throws instead.
        if (Integer.MAX_VALUE - size < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = size + otherSize;
        boolean[] values = this.zzb;
        // Grows to exactly the new size, leaving no spare room.
        if (newSize > values.length) {
            this.zzb = Arrays.copyOf(values, newSize);
        }
        System.arraycopy(booleanArrayList.zzb, 0, this.zzb, this.zzc, booleanArrayList.zzc);
        this.zzc = newSize;
        modCount++;
        return true;
    }

    @Override
    public final boolean add(Object obj) {
        zze(((Boolean) obj).booleanValue());
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null or non-Boolean argument is never found, so it returns -1 instead of throwing.
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int size = this.zzc;
        for (int index = 0; index < size; index++) {
            if (this.zzb[index] == booleanValue) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        zza();
        zzg(i);
        boolean[] values = this.zzb;
        boolean removed = values[i];
        int size = this.zzc;
        // No shift is needed when the last element is removed; only the size drops.
        if (i < size - 1) {
            System.arraycopy(values, i + 1, values, i, (size - i) - 1);
        }
        this.zzc--;
        modCount++;
        return Boolean.valueOf(removed);
    }

    @Override
    public final Object set(int i, Object obj) {
        // The value is unboxed before zza() is called, so a null or non-Boolean argument fails
        // first. set changes no structure and leaves modCount alone.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        zza();
        zzg(i);
        boolean[] values = this.zzb;
        boolean previous = values[i];
        values[i] = booleanValue;
        return Boolean.valueOf(previous);
    }

    @Override
    public final void add(int i, Object obj) {
        int size;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        zza();
        // Index equal to size is allowed and appends. When the array is full, the two halves are
        // copied around a one-slot gap. Example: size 10 in a 10-slot array, inserting at 4 copies
        // slots 0 to 3 as they are and slots 4 to 9 into 5 to 10.
        if (i >= 0 && i <= (size = this.zzc)) {
            boolean[] values = this.zzb;
            if (size < values.length) {
                System.arraycopy(values, i, values, i + 1, size - i);
            } else {
                boolean[] grown = new boolean[androidx.recyclerview.widget.a_2.c(size, 3, 2, 1)];
                System.arraycopy(values, 0, grown, 0, i);
                System.arraycopy(this.zzb, i, grown, i + 1, this.zzc - i);
                this.zzb = grown;
            }
            this.zzb[i] = booleanValue;
            this.zzc++;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(zzf(i));
    }

    @Override
    public final int size() {
        return this.zzc;
    }

    /**
     * Returns a new list with the same size whose array has the requested length; a capacity below
     * the size throws IllegalArgumentException.
     */
    @Override
    public final zzey zzd(int capacity) {
        if (capacity < this.zzc) {
            throw new IllegalArgumentException();
        }
        return new zzdu(Arrays.copyOf(this.zzb, capacity), this.zzc);
    }

    public final void zze(boolean value) {
        zza();
        int size = this.zzc;
        boolean[] values = this.zzb;
        // Reallocates only when every slot is used, with the new length computed by
        // androidx.recyclerview.widget.a_2.c from the size.
        if (size == values.length) {
            boolean[] grown = new boolean[androidx.recyclerview.widget.a_2.c(size, 3, 2, 1)];
            System.arraycopy(values, 0, grown, 0, size);
            this.zzb = grown;
        }
        boolean[] current = this.zzb;
        int index = this.zzc;
        this.zzc = index + 1;
        current[index] = value;
    }
}
