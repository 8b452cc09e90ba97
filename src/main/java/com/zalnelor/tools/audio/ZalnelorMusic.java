package com.zalnelor.tools.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Keeps the game's background-music player across the activity's lifecycle. Only music that was
 * playing when the game went to the background starts again when it comes back.
 */
public class ZalnelorMusic
{
	private MediaPlayer mBackgroundMediaPlayer;
	private boolean mPausedInBackground = false;

	public ZalnelorMusic(Context context)
	{
		mBackgroundMediaPlayer = new MediaPlayer();
	}

	public void onEnterBackground()
	{
		if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying())
		{
			mBackgroundMediaPlayer.pause();
			mPausedInBackground = true;
		}
	}

	public void onEnterForeground()
	{
		if (mBackgroundMediaPlayer != null && mPausedInBackground)
		{
			mBackgroundMediaPlayer.start();
			mPausedInBackground = false;
		}
	}

	public void end()
	{
		if (mBackgroundMediaPlayer != null)
		{
			mBackgroundMediaPlayer.release();
			mBackgroundMediaPlayer = null;
		}
	}
}
