/*
 * A short sound effect played at a given volume and released by dispose.
 */
package com.valvivik.game.framework;

public interface Sound {

	void play(float volume);

	void dispose();

}
