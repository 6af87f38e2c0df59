/*
 * Drawing abstraction over an Android Canvas: loads pixmaps in a chosen pixel format, clears, and
 * draws pixmaps whole, by source rectangle or through a Matrix, with layer and restore calls.
 */
package com.valvivik.game.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;

public interface Graphics {

	enum PixmapFormat {
		ARGB8888, ARGB4444, RGB565
	}

	Pixmap newPixmap(String filePath, PixmapFormat format);

	void newLayer(int x, int y, int width, int height, int alpha);

	void clear(int argb);

	void drawPixmap(Pixmap pixmap, int x, int y);

	void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	void drawPixmap(Pixmap pixmap, Matrix matrix);

	void restore();

	Canvas getCanvas();

}
