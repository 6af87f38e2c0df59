/*
 * Creates Music and Sound objects from a given file name.
 */
package com.valvivik.game.framework;

public interface Audio {

	Music newMusic(String filename);

	Sound newSound(String filename);
}
