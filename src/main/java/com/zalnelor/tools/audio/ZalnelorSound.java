package com.zalnelor.tools.audio;

import android.content.Context;
import android.media.SoundPool;

/**
 * Keeps the game's sound-effect pool across the activity's lifecycle: its streams pause in the
 * background and resume in the foreground.
 */
public class ZalnelorSound
{
	private static final int MAX_SIMULTANEOUS_STREAMS = 5;

	private SoundPool mSoundPool;

	public ZalnelorSound(Context context)
	{
		mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_SIMULTANEOUS_STREAMS).build();
	}

	public void onEnterBackground()
	{
		if (mSoundPool != null)
		{
			mSoundPool.autoPause();
		}
	}

	public void onEnterForeground()
	{
		if (mSoundPool != null)
		{
			mSoundPool.autoResume();
		}
	}

	public void end()
	{
		if (mSoundPool != null)
		{
			mSoundPool.release();
			mSoundPool = null;
		}
	}
}
