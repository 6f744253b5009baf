/*
 * Holds a codec description (type, codec id, optional config bytes) and converts it to and from a
 * byte layout: one version byte, a four-byte type, a four-byte codec id, a three-byte config
 * length, then the config bytes. getSerializeSize gives the exact count serialize writes, so
 * callers can size the buffer first, and deserialize reads the same layout back. equals and
 * hashCode compare type, codec id and config content, ignoring version.
 */
package com.lanteza.gocoder.sdk.support.wmstransport.wms.media.model;

import com.lanteza.gocoder.sdk.support.wmstransport.util.BufferUtils;

import java.util.Arrays;

public abstract class MediaCodecInfoBase implements IMediaCodecInfo
{
	/**
	 * Set only by deserialize; stays -1 until then.
	 */
	public int version = -1;
	public int type = -1;
	public int codecId = -1;
	public byte[] codecConfig = null;

	/**
	 * The config goes into a new array, so the two objects share no bytes; version is not copied.
	 */
	public void deepCopy(MediaCodecInfoBase cinfo)
	{
		this.type = cinfo.type;
		this.codecId = cinfo.codecId;
		codecConfig = null;
		if (cinfo.codecConfig != null)
		{
			codecConfig = new byte[cinfo.codecConfig.length];
			System.arraycopy(cinfo.codecConfig, 0, codecConfig, 0, codecConfig.length);
		}
	}

	@Override
	public int deserialize(byte[] data, int offset, int size)
	{
		int o = offset;
		int end = offset + size;

		// Rejected input returns the starting offset unchanged, so callers can detect failure by
		// comparing it with the offset they passed.
		if (data == null || offset < 0 || size < 12 || end > data.length)
			return offset;

		// The version byte is stored but not checked.
		version = data[o++];
		type = BufferUtils.byteArrayToInt(data, o, 4);
		o += 4;
		codecId = BufferUtils.byteArrayToInt(data, o, 4);
		o += 4;

		int length = BufferUtils.byteArrayToInt(data, o, 3);
		o += 3;
		// Config bytes are read only when the stated length fits before end; otherwise the
		// returned offset stops just after the header and no config is held.
		codecConfig = null;
		if (length > 0 && length <= end - o)
		{
			codecConfig = new byte[length];
			System.arraycopy(data, o, codecConfig, 0, codecConfig.length);
			o += codecConfig.length;
		}

		return o;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof MediaCodecInfoBase))
			return false;
		return equals((MediaCodecInfoBase) obj);
	}

	public boolean equals(MediaCodecInfoBase cinfo)
	{
		if (cinfo == null)
			return false;

		if (type == cinfo.type && codecId == cinfo.codecId && Arrays.equals(codecConfig, cinfo.codecConfig))
			return true;
		return false;
	}

	@Override
	public byte[] getCodecConfig()
	{
		return codecConfig;
	}

	@Override
	public int getCodecId()
	{
		return codecId;
	}

	@Override
	public int getSerializeSize()
	{
		// The header is 1+4+4+3 = 12 bytes, so a 5-byte config gives 17.
		return (codecConfig != null) ? 12 + codecConfig.length : 12;
	}

	@Override
	public int getType()
	{
		return type;
	}

	@Override
	public int hashCode()
	{
		int result = 17;
		result = 31 * result + type;
		result = 31 * result + codecId;
		result = 31 * result + Arrays.hashCode(codecConfig);
		return result;
	}

	@Override
	public boolean isAudio()
	{
		// 8 is the audio type
		return type == 8;
	}

	@Override
	public boolean isVideo()
	{
		// 9 is the video type
		return type == 9;
	}

	@Override
	public int serialize(byte[] data, int offset)
	{
		// The caller must leave getSerializeSize() bytes free from offset, because no bounds are
		// checked here.
		int o = offset;

		// Writes 2 whatever the version field holds.
		data[o++] = 2;// Version
		BufferUtils.intToByteArray(type, data, o, 4);
		o += 4;
		BufferUtils.intToByteArray(codecId, data, o, 4);
		o += 4;
		if (codecConfig != null)
		{
			BufferUtils.intToByteArray(codecConfig.length, data, o, 3);
			o += 3;
			System.arraycopy(codecConfig, 0, data, o, codecConfig.length);
			o += codecConfig.length;
		}
		else
		{
			BufferUtils.intToByteArray(0, data, o, 3);
			o += 3;
		}

		return o;
	}

	@Override
	public void setCodecConfig(byte[] codecConfig)
	{
		// Stores the caller's array itself, so later changes to it show through.
		this.codecConfig = codecConfig;
	}

	@Override
	public void setCodecId(int codecId)
	{
		this.codecId = codecId;
	}

	@Override
	public void setType(int type)
	{
		this.type = type;
	}

	public String toCodecsStr()
	{
		return "unknown";
	}
}
