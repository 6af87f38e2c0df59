/*
 * Launches the real activity through Start, swaps in a screen that records its input, sends raw
 * MotionEvents to the render view and compares what that screen's update received. The path under
 * test runs from the view's touch listener in MultiTouchHandler, through AndroidInput, to
 * Screen.update. Scaling, pointer selection and the handing of each event to exactly one batch are
 * all checked by one ordered list.
 */
package com.valvivik.game.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.valvivik.game.framework.Game;
import com.valvivik.game.framework.Input.TouchEvent;
import com.valvivik.game.framework.Screen;
import com.valvivik.sudoku.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's view and input: touches in view pixels reach the current screen in frame-buffer
 * coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	/** A screen that keeps, as "type pointer x y", every touch event its update takes. */
	static class Recorder extends Screen {
		final List<String> seen = new ArrayList<>();

		Recorder(Game game) {
			super(game);
		}

		@Override
		public void update(float deltaTime) {
			// touchEvents is filled in super.update, so it must run before the loop.
			super.update(deltaTime);
			for (TouchEvent e : touchEvents)
				seen.add(e.type + " " + e.pointer + " " + e.x + " " + e.y);
		}

		/**
		 * Empty, because Screen.present would call the presenter p, which this screen never sets.
		 */
		@Override
		public void present(float deltaTime) {
		}

		public void pause() {
		}

		public void resume() {
		}

		public void dispose() {
		}

		public void goBack() {
		}
	}

	@Test
	public void twoFingerTouchInViewPixelsReachesScreenInFrameBufferCoordinates() {
		Start app = new Start();
		app.launch();
		Recorder recorder = new Recorder(app.activity);
		// setScreen runs update(0) on the recorder, so any events buffered before the test's own
		// touches are taken there.
		app.activity.setScreen(recorder);
		AndroidFastRenderView view = app.activity.getRenderView();
		float w = view.getWidth(), h = view.getHeight();
		// A width other than 480 makes the scaling visible; with equal widths the test would pass
		// even without scaling.
		assertTrue(w > 0 && w != 480);

		long now = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(),
				new MotionEvent.PointerProperties() };
		ids[0].id = 0;
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		// The 0.1 keeps each product just above a whole number so truncation lands on it: (w / 4 +
		// 0.1) * 480 / w = 120 + 48 / w, which truncates to 120 for any w over 48.
		at[0].x = w / 4 + 0.1f;
		at[0].y = h / 2 + 0.1f;
		at[1].x = w * 3 / 4 + 0.1f;
		at[1].y = h / 8 + 0.1f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1,
				0, 0, 0, 0));
		// POINTER_DOWN with index 1 shifted into the action means the second pointer went down.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		// The second finger moves from h / 8 to h / 4, that is from y 100 to 200 in buffer
		// coordinates.
		at[1].y = h / 4 + 0.1f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1,
				0, 0, 0, 0));
		// POINTER_UP with index 0, needing no shift, lifts the first pointer; pointer 1 stays
		// down.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP, 2, ids, at, 0, 0,
				1, 1, 0, 0, 0, 0));
		// The events reach the recorder only through a frame's update.
		app.frames(0.001f);
		app.frames(0.001f);

		// Down 0, down 1, a move of both, up of the first: each once, in 480x800 coordinates.
		assertEquals(List.of("0 0 120 400", "0 1 360 100", "2 0 120 400", "2 1 360 200", "1 0 120 400"),
				recorder.seen);
	}
}
