/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.support.wmstransport.util;

/** Big-endian unsigned integers of 1 to 4 bytes in byte arrays. */
public final class BufferUtils {
    private BufferUtils() {
    }

    public static int byteArrayToInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    public static void intToByteArray(int value, byte[] data, int offset, int length) {
        for (int i = length - 1; i >= 0; i--) {
            data[offset + i] = (byte) value;
            value >>>= 8;
        }
    }
}
