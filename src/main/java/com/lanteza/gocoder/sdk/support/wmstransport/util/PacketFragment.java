/*
 * Describes a slice of a byte array by its buffer, offset and length without copying the array, so
 * several fragments can share one array. PacketFragmentList joins fragments by reading these three
 * values.
 */
package com.lanteza.gocoder.sdk.support.wmstransport.util;

public class PacketFragment implements IPacketFragment {
    public byte[] buffer = null;
    public int offset = 0;
    public int len = 0;

    public PacketFragment() {
    }

    /**
     * Wraps the whole array; a null buffer throws NullPointerException when its length is read.
     */
    public PacketFragment(byte[] buffer) {
        this.buffer = buffer;
        this.offset = 0;
        this.len = buffer.length;
    }

    public PacketFragment(byte[] buffer, int offset, int len) {
        this.buffer = buffer;
        this.offset = offset;
        this.len = len;
    }

    @Override
    public byte[] getBuffer() {
        return buffer;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    @Override
    public int getLen() {
        return len;
    }

    @Override
    public void setLen(int len) {
        this.len = len;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public void setOffset(int offset) {
        this.offset = offset;
    }


    /**
     * Same value as getLen: the size is the slice length, not the buffer length.
     */
    public int size() {
        return this.len;
    }

}
