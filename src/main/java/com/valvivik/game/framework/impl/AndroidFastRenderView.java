package com.valvivik.game.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/**
 * The game's view: each onDraw updates and presents the current screen, draws the frame buffer
 * scaled to the view and asks for the next frame.
 */
public class AndroidFastRenderView extends View {

	AndroidGame game;
	Bitmap frameBuffer;
	Rect dstRect = new Rect();
	long lastTime = SystemClock.uptimeMillis();
	boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	public void resume() {
		running = true;
		// Restarts the clock so the time spent paused does not arrive as one large deltaTime.
		lastTime = SystemClock.uptimeMillis();
		// Starts the draw loop again; onDraw keeps it going by invalidating itself.
		invalidate();
	}

	public void pause() {
		running = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Returning before invalidate ends the loop until resume.
		if (!running)
			return;
		long now = SystemClock.uptimeMillis();
		// Seconds since the last frame: 16 ms gives 0.016.
		float deltaTime = (now - lastTime) / 1000f;
		lastTime = now;

		game.getCurrentScreen().update(deltaTime);
		// update may have switched screens: present the one that is current now.
		game.getCurrentScreen().present(deltaTime);

		// The 480x800 buffer is stretched to the whole view, so touches are scaled back by the
		// same ratio.
		dstRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frameBuffer, null, dstRect, null);
		// Asks for the next frame at once, which makes onDraw the game loop.
		invalidate();
	}
}
