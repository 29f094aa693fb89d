package com.nornetec.memorygame;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/** 开始音效播放的工具类*/
public final class StartSoundPlayer{

	/**
	 * Holds only one stream at a time.
	 */
	static SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);

	/** The start sample last loaded; unloaded before the next load, so the pool keeps one. */
	static int soundId;
	
	/**开始音效的播放
	 * @param context 上下文
	 */
	public static void playStartSound(Context context){
		soundPool.unload(soundId);
		soundId = soundPool.load(context, R.raw.start, 0);
		try {
			// Blocks the caller for a second so the sound can finish loading before it is played.
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		soundPool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
	}
}
