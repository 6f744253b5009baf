/*
 * Decodes the one- and two-byte FLV tag headers carried by AMF packets: in the first byte, the low
 * nybble gives the video codec, the high nybble gives the audio codec, and bits 4–5 give the video
 * frame type. The packet-based helpers first check the packet type (9 for video, 8 for audio) and
 * a minimum size. They then pass the first or second byte to the int-based decoders, while the
 * int[] overloads read the same bytes from a pre-extracted header array. The config, key-frame and
 * timecode checks agree on which codecs use the second byte: 0 there marks a config packet, while
 * an H264 key frame needs 1.
 */
package com.lanteza.gocoder.sdk.support.wmstransport.util;

import com.lanteza.gocoder.sdk.support.wmstransport.wms.amf.AMFPacket;

public class FLVUtils {
    public static final String TAG = "FLVUtils";

    public static final int FLV_TCINDEXAUDIO = 0x000;
    public static final int FLV_TCINDEXVIDEO = 0x001;
    public static final int FLV_TCINDEXDATA = 0x002;

    /**
     * Frame-type values as returned by getFrameType; frameTypeToString maps 1, 2 and 3 to I, P and
     * B.
     */
    public static final int FLV_UFRAME = 0;
    public static final int FLV_KFRAME = 1;
    public static final int FLV_PFRAME = 2;
    public static final int FLV_DFRAME = 3;

    public static final int FLV_CHUNKHEADER_HEADERSIZE = 11;
    public static final int FLV_CHUNKHEADER_ITYPE = 0;
    public static final int FLV_CHUNKHEADER_ISIZE = 1;
    /**
     * getVideoTimecodeOffset starts reading its three timecode bytes at this index.
     */
    public static final int FLV_CHUNKHEADER_ITIMECODE = 2;
    public static final int FLV_CHUNKHEADER_VALUESIZE = 5;
    public static final int FLV_CHUNKHEADER_FIRSTBYTE = 3;
    public static final int FLV_CHUNKHEADER_SECONDBYTE = 4;
    public static final int FLV_CHUNKHEADER_BUFFERSIZE = 13;


    public static String frameTypeToString(int frameType) {
        // Any code other than 1 to 3 keeps this default, including 0 (FLV_UFRAME) and out-of-range
        // values.
        String frameTypeStr = "U";

        switch (frameType) {
            case FLV_KFRAME:
                frameTypeStr = "I";
                break;
            case FLV_PFRAME:
                frameTypeStr = "P";
                break;
            case FLV_DFRAME:
                frameTypeStr = "B";
                break;
        }

        return frameTypeStr;
    }

    public static String audioCodecToString(int audioCodecCode) {
        // Unmapped codes keep this default, so 12 yields UNKNOWN[12] instead of null.
        String audioCodec = "UNKNOWN[" + audioCodecCode + "]";

        switch (audioCodecCode) {
            case 0:
                audioCodec = "PCM_BE";
                break;
            case 3:
                audioCodec = "PCM_LE";
                break;
            case 5:
                audioCodec = "NELLYMOSER_8MONO";
                break;
            case 4:
                audioCodec = "NELLYMOSER_16MONO";
                break;
            case 6:
                audioCodec = "NELLYMOSER";
                break;
            case 7:
                audioCodec = "G711_ALAW";
                break;
            case 8:
                audioCodec = "G711_MULAW";
                break;
            case 2:
                audioCodec = "MP3";
                break;
            case 15:
                audioCodec = "MP3_8";
                break;
            case 11:
                audioCodec = "SPEEX";
                break;
            case 10:
                audioCodec = "AAC";
                break;
            case 1:
                audioCodec = "AC3";
                break;
            case 9:
                audioCodec = "VORBIS";
                break;
        }

        return audioCodec;
    }

    public static String videoCodecToString(int videoCodecCode) {
        // As with audio, an unmapped code such as 1 returns UNKNOWN[1].
        String videoCodec = "UNKNOWN[" + videoCodecCode + "]";

        switch (videoCodecCode) {
            case 9:
                videoCodec = "H263";
                break;
            case 3:
                videoCodec = "SCREEN";
                break;
            case 4:
                videoCodec = "VP6";
                break;
            case 5:
                videoCodec = "VP6A";
                break;
            case 6:
                videoCodec = "SCREEN2";
                break;
            case 7:
                videoCodec = "H264";
                break;
            case 8:
                videoCodec = "VP8";
                break;
            case 10:
                videoCodec = "MPEG4";
                break;
            case 2:
                videoCodec = "SPARK";
                break;
            case 11:
                videoCodec = "MPEG2";
                break;
        }

        return videoCodec;
    }

    public static int getVideoCodec(int firstByte) {
        // The video codec is the low nybble: first byte 0x17 gives 7, which videoCodecToString
        // names H264.
        int codec = firstByte & 0x0F;
        return codec;
    }

    /**
     * Returns -1 for non-video packets or an empty payload, so callers must treat -1 as no codec.
     */
    public static int getVideoCodec(AMFPacket packet) {
        // packet type 9 = video
        if (packet.getType() == 9 && packet.getSize() >= 1)
            return getVideoCodec(packet.getFirstByte());

        return -1;
    }

    public static int getFrameType(byte firstByte) {
        // Shifts the frame type down from bits 4 and 5, and the mask keeps two bits, so results
        // range from 0 to 3. Example: 0x27 >> 4 is 2, a P frame. A negative byte is sign-extended
        // by the shift, but the mask discards those bits.
        int frameType = (firstByte >> 4) & 0x3;
        return frameType;
    }

    public static int getFrameType(int firstByte) {
        int frameType = (firstByte >> 4) & 0x3;
        return frameType;
    }

    /**
     * Reads the first header byte from index 3, the same layout isVideoKeyFrame(int[]) uses, so
     * the array needs at least four entries.
     */
    public static int getFrameType(int[] vHdr) {
        int frameType = (vHdr[3] >> 4) & 0x3;
        return frameType;
    }

    public static boolean isVideoKeyFrame(AMFPacket packet) {
        // Codec header is one byte containing top nybble = frame type, bottom nybble = codec
        boolean isKeyFrame = false;
        // Two bytes are needed because H264 key frames are confirmed by the second byte. Example:
        // first byte 0x17 gives frame type 1 and codec 7. A second byte of 1 returns true, while
        // 0, which isVideoCodecConfig treats as a config packet, returns false.
        if (packet.getType() == 9 && packet.getSize() >= 2) {
            int firstByte = packet.getFirstByte();
            int frameType = FLVUtils.getFrameType(firstByte);
            isKeyFrame = (frameType == FLVUtils.FLV_KFRAME);

            if (isKeyFrame) {
                int secondByte = packet.getSecondByte();
                boolean isH264 = FLVUtils.getVideoCodec(firstByte) == 7;
                if (isH264 && secondByte != 1)
                    isKeyFrame = false;
            }
        }

        return isKeyFrame;
    }

    public static boolean isVideoKeyFrame(int[] vHdr) {
        // vHdr[0] = packet type, vHdr[3] = first byte, vHdr[4] = second byte
        // Codec header is one byte containing top nybble = frame type, bottom nybble =
        // codec
        boolean isKeyFrame = false;
        // Unlike the packet overload this has no size check: index 3 is read for type 9, and index
        // 4 only when the frame type is a key frame.
        if (vHdr[0] == 9) {
            int frameType = FLVUtils.getFrameType(vHdr[3]);
            isKeyFrame = (frameType == FLVUtils.FLV_KFRAME);

            if (isKeyFrame) {
                // Masking to 0xFF makes a sign-extended value such as -1 compare as 255, not 1.
                int secondByte = vHdr[4] & 0xFF;
                boolean isH264 = FLVUtils.getVideoCodec(vHdr[3]) == 7;
                if (isH264 && secondByte != 1)
                    isKeyFrame = false;
            }
        }

        return isKeyFrame;
    }

    /**
     * Returns -1 for non-audio or empty packets; otherwise returns the high nybble of the first
     * byte.
     */
    public static int getAudioCodec(AMFPacket packet) {
        // packet type 8 = audio
        if (packet.getType() == 8 && packet.getSize() >= 1)
            return getAudioCodec(packet.getFirstByte());

        return -1;
    }

    public static boolean isVideoCodecConfig(AMFPacket packet) {
        // Only codecs 7, 10, 11 and 8 report config packets, marked by a second byte of 0; for any
        // other codec the result is false whatever the second byte.
        if (packet.getType() == 9 && packet.getSize() >= 2) {
            int firstByte = packet.getFirstByte();
            int secondByte = packet.getSecondByte();
            int videoCodec = getVideoCodec(firstByte);

            // H264, MPEG4, MPEG2, VP8
            if ((videoCodec == 7 || videoCodec == 10
                    || videoCodec == 11 || videoCodec == 8)
                    && secondByte == 0)
                return true;
        }

        return false;
    }

    public static boolean isAudioCodecConfig(AMFPacket packet) {
        // Codec 10 or 9 with a second byte of 0 counts as config; every other case returns false.
        if (packet.getType() == 8 && packet.getSize() >= 2) {
            int firstByte = packet.getFirstByte();
            int secondByte = packet.getSecondByte();
            int audioCodec = getAudioCodec(firstByte);

            // AAC, VORBIS
            if ((audioCodec == 10 || audioCodec == 9) && secondByte == 0)
                return true;
        }

        return false;
    }

    public static int getAudioCodec(int firstByte) {
        // The audio codec is the high nybble: first byte 0xAF gives 10, which audioCodecToString
        // names AAC.
        int codec = (firstByte >> 4) & 0x0F;
        return codec;
    }

    public static int getVideoFrameType(AMFPacket packet) {
        // Non-video or empty packets default to a P frame rather than 0, so they are never
        // reported as key frames.
        int frameType = FLV_PFRAME;
        if (packet.getType() == 9 && packet.getSize() >= 1)
            frameType = getFrameType(packet.getFirstByte());
        return frameType;
    }

    static public int getVideoTimecodeOffset(AMFPacket packet) {
        int tcOffset = 0;
        // Five bytes are required: the two header bytes at indexes 0 and 1, then three timecode
        // bytes at indexes 2 to 4.
        if (packet.getType() == 9 && packet.getSize() >= 5) {
            byte[] buffer = packet.getData();
            int videoCodec = getVideoCodec(buffer[0]);
            // H264, MPEG2, MPEG4, VP8
            if (videoCodec == 7
                    || videoCodec == 11
                    || videoCodec == 10
                    || videoCodec == 8) {
                // The codec is checked here and again in the byte-array overload, which also
                // checks the array's own length.
                tcOffset = getVideoTimecodeOffset(buffer);
            }
        }

        return tcOffset;
    }

    static public int getVideoTimecodeOffset(byte[] buffer) {
        int tcOffset = 0;
        // ITIMECODE + 3 is 5, the end of the three-byte field read below; shorter arrays and other
        // codecs give 0.
        if (buffer.length >= FLV_CHUNKHEADER_ITIMECODE + 3) {
            int videoCodec = getVideoCodec(buffer[0]);
            // H264, MPEG2, MPEG4, VP8
            if (videoCodec == 7
                    || videoCodec == 11
                    || videoCodec == 10
                    || videoCodec == 8) {
                // Assembles the three bytes from index 2 into a 24-bit value.
                tcOffset = BufferUtils.byteArrayToInt(buffer, FLV_CHUNKHEADER_ITIMECODE, 3);
                // extend tc values > 0x7FFFFF
                if ((tcOffset & 0x800000) == 0x800000) {
                    // Sign-extends from 24 bits so that negative offsets keep their sign: 0xFFFFFE
                    // becomes 0xFFFFFFFE, which is -2.
                    tcOffset = 0xff000000 | tcOffset;
                }
            }
        }

        return tcOffset;
    }
}
