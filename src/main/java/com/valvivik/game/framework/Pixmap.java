/*
 * A loaded image with its size and pixel format; dispose releases it.
 */
package com.valvivik.game.framework;

public interface Pixmap {

	int getWidth();

	int getHeight();

	Graphics.PixmapFormat getFormat();

	void dispose();

}
