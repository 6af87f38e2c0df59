/*
 * Wraps a decoded or copied Bitmap together with its format. Width and height come from the
 * bitmap, and dispose recycles it, after which it must not be drawn.
 */
package com.valvivik.game.framework.impl;

import android.graphics.Bitmap;

import com.valvivik.game.framework.Graphics.PixmapFormat;
import com.valvivik.game.framework.Pixmap;

/**
 * Pixmap backed by an Android Bitmap, which callers may draw directly.
 */
public class AndroidPixmap implements Pixmap {

	public Bitmap bitmap;
	PixmapFormat format;

	public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public PixmapFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		bitmap.recycle();
	}
}
