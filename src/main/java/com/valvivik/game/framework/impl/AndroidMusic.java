/*
 * Plays one music track from an asset descriptor and tracks in isPrepared whether the MediaPlayer
 * may start. The constructor prepares at once. stop clears the flag, and play prepares again
 * before starting, as MediaPlayer requires after a stop. isStopped reports the flag, so it is true
 * only between stop and the next play or prepare.
 */
package com.valvivik.game.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.valvivik.game.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer over an asset's file descriptor; after stop it is prepared again before playing.
 */
public class AndroidMusic implements Music {

	MediaPlayer mediaPlayer;
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			prepare();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	@Override
	public void play() {
		if (mediaPlayer.isPlaying())
			return;
		// Does nothing unless stop has run since the last prepare.
		prepare();
		mediaPlayer.start();
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
		isPrepared = false;
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		return !isPrepared;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public void dispose() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
	}

	@Override
	public void prepare() {
		if (isPrepared)
			return;
		try {
			// A synchronous prepare: it blocks until the player can start, and throws IOException
			// if the data can't be read.
			mediaPlayer.prepare();
			// Set only after prepare succeeds, so after a failure the next play tries again.
			isPrepared = true;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music", e);
		}
	}
}
