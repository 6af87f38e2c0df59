package com.valvivik.game.framework;

import java.util.List;

/**
 * Polled touch input; getTouchEvents returns the events that arrived since the last call.
 */
public interface Input {

	class TouchEvent {
		/**
		 * Type codes as they appear in the type field, e.g. "0 1 360 100" in a test is a down of
		 * pointer 1.
		 */
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		/**
		 * Frame-buffer coordinates, not view pixels.
		 */
		public int x, y;
		/**
		 * Pointer id from the platform, 0 to 9.
		 */
		public int pointer;
		public boolean hasHandled;
	}

	List<TouchEvent> getTouchEvents();
}
