/*
 * Controls for a music track: playback, looping, volume, state queries, preparation and release.
 */
package com.valvivik.game.framework;

public interface Music {

	void play();

	void stop();

	void pause();

	void setLooping(boolean looping);

	void setVolume(float volume);

	boolean isPlaying();

	boolean isStopped();

	boolean isLooping();

	void dispose();

	void prepare();

}
