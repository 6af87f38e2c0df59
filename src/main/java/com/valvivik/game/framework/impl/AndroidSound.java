package com.valvivik.game.framework.impl;

import android.media.SoundPool;

import com.valvivik.game.framework.Sound;
import com.valvivik.sudoku.Settings;

/**
 * A sound loaded into a SoundPool; it plays only while Settings.soundEnabled is on.
 */
public class AndroidSound implements Sound {

	int soundId;
	SoundPool soundPool;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundId = soundId;
		this.soundPool = soundPool;
	}

	@Override
	public void play(float volume) {
		if (Settings.soundEnabled) {
			// Same volume on both channels, priority 0, no loop, normal rate.
			soundPool.play(soundId, volume, volume, 0, 0, 1);
		}
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}
}
