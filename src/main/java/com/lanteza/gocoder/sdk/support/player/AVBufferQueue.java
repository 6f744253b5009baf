/*
 * Keeps a first-in, first-out queue of media samples, each copied on push, along with the oldest
 * and newest timecodes and the total byte count of what is queued. Push appends and sets the
 * oldest timecode only when the queue was empty. Pop removes the head, subtracts its bytes, and
 * moves the oldest timecode to the new head. If the queue becomes empty, pop resets both timecodes
 * to zero.
 */
package com.lanteza.gocoder.sdk.support.player;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AVBufferQueue
{
	
	public static class AVBuffer
	{
		public static final int TYPE_VIDEO_IFRAME = 1;
		public static final int TYPE_VIDEO_PFRAME = 2;
		public static final int TYPE_VIDEO_BFRAME = 3;		
		public static final int TYPE_VIDEO_CODEC_CONFIG = 4;
		public static final int TYPE_AUDIO_SAMPLE = 5;
		public static final int TYPE_AUDIO_CODEC_CONFIG = 6;
	
		private int mSampleType = 0;
		private long mTimecode = 0;
		private long mtimecodeOffset = 0 ;
		private byte[] mByteBuffer = null;
		
		public AVBuffer(int sampleType, long timecode , byte[] data,long timecodeOffset)
		{
			mSampleType = sampleType;
			mTimecode = timecode;
			// The copy keeps later changes to the caller's array out of the stored sample; null
			// data throws NullPointerException.
			mByteBuffer = data.clone();
			mtimecodeOffset = timecodeOffset;
		}
		
		final public byte[] getByteBuffer()
		{
			return mByteBuffer;
		}

		public int getSampleType()
		{
			return mSampleType;
		}
		
		public long getTimecode()
		{
			return mTimecode;
		}
		public long getTimecodeOffset()
		{
			return  mtimecodeOffset;
		}
	}
	
	private static final String TAG = "AVBufferQueue";
	
	private ConcurrentLinkedQueue<AVBuffer> mBuffers = new ConcurrentLinkedQueue<AVBuffer>();
	
	private long mOldestTimecode = 0;
	private long mNewestTimecode = 0;
	
	private long mNumBytes = 0;
	
	public void clear()
	{
		mOldestTimecode = 0;
		mNewestTimecode = 0;
		mNumBytes = 0;

		mBuffers.clear();
	}
	
	public long getBufferDuration()
	{
		// For example, oldest 1000 and newest 1500 give 500; an empty queue gives 0.
		return mNewestTimecode - mOldestTimecode;
	}
	
	public long getNewestTimecode()
	{
		return mNewestTimecode;
	}
	
	public long getOldestTimecode()
	{
		return mOldestTimecode;
	}
	
	public boolean isEmpty()
	{
		return mBuffers.isEmpty();
	}
	
	public AVBuffer pop()
	{
		AVBuffer out = null;
		if(mBuffers.size() > 0)
			out = mBuffers.poll();
		
		if(out != null)
			mNumBytes -= out.getByteBuffer().length;
		
		// The oldest timecode follows the new head, so duration shrinks as samples leave.
		if(!mBuffers.isEmpty())
		{
			mOldestTimecode = mBuffers.peek().getTimecode();
		}
		else
		{
			mNewestTimecode = mOldestTimecode = 0;
		}
		
		return out;
	}
	
	/**
	 * The pts argument is stored as the sample's timecode offset.
	 */
	public void push(int sampleType, long timecode, byte[] data, long pts)
	{
		// Newest is simply the last pushed timecode, whatever its order.
		if(mBuffers.isEmpty())
		{
			mOldestTimecode = timecode;
		}
			
		mNewestTimecode = timecode;
		mNumBytes += data.length;
		mBuffers.add(new AVBuffer(sampleType, timecode, data, pts));
	}
	
	public long size()
	{
		return mBuffers.size();
	}
	
	public long sizeInBytes()
	{
		return mNumBytes;
	}
}
