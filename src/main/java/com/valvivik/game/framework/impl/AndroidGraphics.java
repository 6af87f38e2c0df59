/*
 * Draws every frame into the shared frame-buffer bitmap through one Canvas built over it, so what
 * the screens draw here is what the view later scales onto the display. newPixmap decodes an asset
 * into a bitmap. newLayer and restore push and pop the canvas's save stack, so each newLayer needs
 * a matching restore. getCanvas exposes that same canvas for direct drawing.
 */
package com.valvivik.game.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.valvivik.game.framework.Graphics;
import com.valvivik.game.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer bitmap through one Canvas; pixmaps are decoded from the assets.
 */
public class AndroidGraphics implements Graphics {

	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	/**
	 * Only the matrix overload uses this paint, so bitmap filtering smooths only scaled or rotated
	 * drawing; the other overloads pass null.
	 */
	Paint filterPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/**
	 * These two rects are reused by the region overload of drawPixmap instead of allocating new
	 * ones on each call.
	 */
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		Config config;
		if (format == PixmapFormat.RGB565) {
			config = Config.RGB_565;
		} else if (format == PixmapFormat.ARGB4444) {
			config = Config.ARGB_4444;
		} else {
			// ARGB8888, and any other value, map to ARGB_8888.
			config = Config.ARGB_8888;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This is only a preference: the decoder may choose another config, which is why the
		// format is read back from the bitmap below.
		options.inPreferredConfig = config;

		Bitmap bitmap;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
		// decodeStream returns null rather than throwing when the data is not a decodable image.
		if (bitmap == null) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
		}

		// The pixmap reports the config the bitmap actually got, not the one requested.
		if (bitmap.getConfig() == Config.RGB_565) {
			format = PixmapFormat.RGB565;
		} else if (bitmap.getConfig() == Config.ARGB_4444) {
			format = PixmapFormat.ARGB4444;
		} else {
			format = PixmapFormat.ARGB8888;
		}
		return new AndroidPixmap(bitmap, format);
	}

	@Override
	public void newLayer(int x, int y, int width, int height, int alpha) {
		// Drawing up to the matching restore goes into an offscreen layer clipped to these bounds,
		// then is blended in at alpha 0 to 255; for example, 128 shows it at about half opacity.
		canvas.saveLayerAlpha(x, y, x + width, y + height, alpha);
	}

	@Override
	public void clear(int argb) {
		canvas.drawColor(argb);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		// The destination is the same size as the source, so nothing is scaled: with srcX 10,
		// srcWidth 40 and x 100, columns 10 to 49 land on 100 to 139.
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, Matrix matrix) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, matrix, filterPaint);
	}

	@Override
	public void restore() {
		canvas.restore();
	}

	@Override
	public Canvas getCanvas() {
		return canvas;
	}
}
