/*
 * Loads game audio from the APK's assets. newMusic hands an opened asset descriptor to a new
 * AndroidMusic, and newSound loads the asset into the one shared SoundPool and wraps the id it
 * returns. An IOException from either becomes a RuntimeException that names the file.
 */
package com.valvivik.game.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.valvivik.game.framework.Audio;
import com.valvivik.game.framework.Music;
import com.valvivik.game.framework.Sound;

import java.io.IOException;

/**
 * Music streams through a MediaPlayer per track; sounds share one SoundPool.
 */
public class AndroidAudio implements Audio {

	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		// Up to 20 sounds can play at the same time.
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Music newMusic(String filename) {
		// The descriptor is closed when the block ends, after AndroidMusic has passed it to its
		// MediaPlayer.
		try (AssetFileDescriptor afd = assets.openFd(filename)) {
			return new AndroidMusic(afd);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + filename + "'", e);
		}
	}

	@Override
	public Sound newSound(String filename) {
		try (AssetFileDescriptor afd = assets.openFd(filename)) {
			// AndroidSound plays and unloads by this id; the 1 is the load priority.
			return new AndroidSound(soundPool, soundPool.load(afd, 1));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
		}
	}
}
