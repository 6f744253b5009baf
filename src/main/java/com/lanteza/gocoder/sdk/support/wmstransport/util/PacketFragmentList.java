/*
 * Collects byte-array fragments in order and keeps totalLength as the running sum of their
 * lengths, so the byte count is known without walking the list. Every mutation, as well as size
 * and toByteArray, locks the fragments list itself, and the counter is changed only inside those
 * blocks. toByteArray joins the fragments into one array sized from totalLength. startTime and
 * duration are only stored and returned.
 */
package com.lanteza.gocoder.sdk.support.wmstransport.util;

import java.util.ArrayList;
import java.util.List;

public class PacketFragmentList {
    public final ArrayList<IPacketFragment> fragments = new ArrayList<IPacketFragment>();
    /**
     * This is the sum of each fragment's getLen() at the time it was added; a later setLen on a
     * fragment is not reflected here, yet toByteArray sizes its output from this value.
     */
    public int totalLength = 0;
    public long startTime = 0;
    public long duration = 0;

    public PacketFragmentList() {
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long value) {
        this.duration = value;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }


    public IPacketFragment removeFragment(int fragmentIndex) {
        IPacketFragment removedValue = null;

        synchronized (fragments) {
            // An index at or past the end returns null and changes nothing; a negative index is
            // passed to ArrayList and throws.
            if (fragmentIndex < fragments.size()) {
                removedValue = fragments.remove(fragmentIndex);
                this.totalLength = this.totalLength - removedValue.getLen();
            }
        }

        return removedValue;
    }

    public void addPacketFragment(int fragmentIndex, IPacketFragment packet) {
        synchronized (fragments) {
            fragments.add(fragmentIndex, packet);
            this.totalLength = this.totalLength + packet.getLen();
        }
    }

    public void addPacketFragment(IPacketFragment packet) {
        synchronized (fragments) {
            fragments.add(packet);
            this.totalLength = this.totalLength + packet.getLen();
        }
    }

    public void addPacketFragments(PacketFragmentList packetFragments) {
        List<IPacketFragment> others;
        int otherLength;
        synchronized (packetFragments.fragments) {
            // Because the other list is copied first, passing this list to itself appends a
            // snapshot and doubles both content and length.
            others = new ArrayList<IPacketFragment>(packetFragments.fragments);
            otherLength = packetFragments.totalLength;
        }
        synchronized (fragments) {
            fragments.addAll(others);
            // The other list is read under its own lock first, so no two locks are held at once.
            this.totalLength = this.totalLength + otherLength;
        }
    }


    public void clearFragment() {
        synchronized (fragments) {
            fragments.clear();
            this.totalLength = 0;
        }
    }

    public List<IPacketFragment> getFragments() {
        List<IPacketFragment> result = new ArrayList<IPacketFragment>();
        synchronized (fragments) {
            // Returns a copy so that callers can iterate without the lock; getFragmentsInternal
            // instead returns the live list with no locking.
            result.addAll(fragments);
        }
        return result;
    }

    public List<IPacketFragment> getFragmentsInternal() {
        return this.fragments;
    }

    public int size() {
        int len = 0;
        synchronized (fragments) {
            len = this.totalLength;
        }
        return len;
    }

    public byte[] toByteArray() {
        return toByteArray(false);
    }

    public byte[] toByteArray(boolean force) {
        ArrayList<IPacketFragment> packets = fragments;

        byte[] b = null;

        synchronized (packets) {
        int packetCount = packets.size();

        if (totalLength > 0 && packetCount > 0) {
            // With force, or with more than one fragment, the bytes are always copied: fragments
            // of length 3 and 4 give a 7-byte array, with the second fragment starting at position
            // 3.
            if (force || packetCount > 1) {
                b = new byte[this.totalLength];
                int pos = 0;
                for (IPacketFragment packet : packets) {
                    System.arraycopy(packet.getBuffer(), packet.getOffset(), b, pos, packet.getLen());
                    pos += packet.getLen();
                }
            } else {
                IPacketFragment packet = packets.get(0);
                // A single fragment that spans its whole array is returned as that same array, so
                // writes to the result also change the fragment's buffer.
                if (packet.getOffset() == 0 && packet.getBuffer().length == packet.getLen())
                    b = packet.getBuffer();
                else {
                    b = new byte[this.totalLength];
                    System.arraycopy(packet.getBuffer(), packet.getOffset(), b, 0, packet.getLen());
                }
            }
        }
        }

        // An empty list, or one whose lengths sum to 0, gives a new empty array rather than null.
        return b != null ? b : new byte[0];
    }

}
